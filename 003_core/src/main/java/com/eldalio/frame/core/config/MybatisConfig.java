/*
 * Registers a MyBatis customizer that switches resource scanning to Spring Boot's VFS and adds
 * type aliases for every package listed in the mybatis type-aliases-packages property.
 */
package com.eldalio.frame.core.config;

import com.eldalio.frame.core.prop.MybatisCustomProperties;

import org.mybatis.spring.boot.autoconfigure.ConfigurationCustomizer;
import org.mybatis.spring.boot.autoconfigure.SpringBootVFS;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MybatisConfig {
    @Autowired
    private MybatisCustomProperties customProperties;

    @Bean
    public ConfigurationCustomizer mybatisConfigurationCustomizer() {
        return configuration -> {
            // springboot vfs
            configuration.setVfsImpl(SpringBootVFS.class);
            // Each listed package has its classes registered as aliases; an empty list adds none.
            customProperties.getTypeAliasesPackages().forEach(configuration.getTypeAliasRegistry()::registerAliases);
        };
    }
}
