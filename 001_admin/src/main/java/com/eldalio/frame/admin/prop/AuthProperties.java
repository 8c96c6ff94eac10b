/*
 * Binds settings under the "app" prefix. OperService uses operPwd as the plain default password
 * for new operators and for resets, and ignoreAuth holds a list of strings.
 */
package com.eldalio.frame.admin.prop;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "app")
public class AuthProperties {
    private String operPwd;
    private List<String> ignoreAuth;

    public List<String> getIgnoreAuth() {
        return ignoreAuth;
    }

    public void setIgnoreAuth(List<String> ignoreAuth) {
        this.ignoreAuth = ignoreAuth;
    }

    public String getOperPwd() {
        return operPwd;
    }

    public void setOperPwd(String operPwd) {
        this.operPwd = operPwd;
    }
}
