/*
 * Registers the permission interceptor and the LoginInfo argument resolver with Spring MVC. Both
 * are declared as beans so the interceptor's @Autowired fields get injected. Inside a
 * @Configuration class, calling these @Bean methods returns the container-managed instances.
 */
package com.eldalio.frame.admin.config;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * WebMvc配置类
 */
@Configuration
public class WebMvcConfig extends WebMvcConfigurerAdapter {
    /**
     * 权限验证拦截器
     *
     * @return 拦截器类
     */
    @Bean
    public HandlerInterceptor authInterceptor() {
        return new AuthInterceptor();
    }

    /**
     * 添加解析器
     *
     * @param argumentResolvers 解析器列表
     */
    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        argumentResolvers.add(this.loginInfoArgumentResolver());
    }

    /**
     * 登录信息参数解析器
     *
     * @return 解析器类
     */
    @Bean
    public LoginInfoArgumentResolver loginInfoArgumentResolver() {
        return new LoginInfoArgumentResolver();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor runs for every mapped request. Any
        // exclusions come only from its own ignore list.
        registry.addInterceptor(this.authInterceptor());
    }
}
