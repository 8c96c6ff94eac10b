/*
 * Binds the list of type-alias packages under the mybatis prefix so that MybatisConfig can
 * register them.
 */
package com.eldalio.frame.core.prop;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "mybatis")
public class MybatisCustomProperties {
    /**
     * Starts empty, so with the property unset the customizer registers nothing.
     */
    private List<String> typeAliasesPackages = new ArrayList<>();

    public List<String> getTypeAliasesPackages() {
        return typeAliasesPackages;
    }

    public void setTypeAliasesPackages(List<String> typeAliasesPackages) {
        this.typeAliasesPackages = typeAliasesPackages;
    }
}
