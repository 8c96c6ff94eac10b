/*
 * Binds the configuration property jwt.key to a Spring bean through its setter; the key stays null
 * when the property is absent.
 */
package com.eldalio.frame.app.prop;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "jwt")
public class JwtProperties {
    /**
     * base64 编码的签名密钥
     */
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
