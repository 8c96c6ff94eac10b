/*
 * Registers a Spring MVC argument resolver so that controller parameters of type RequestInfo are
 * filled in from the request.
 */
package com.eldalio.frame.app.config;

import com.eldalio.frame.app.extend.RequestInfoArgumentResolver;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class RequestInfoConfig extends WebMvcConfigurerAdapter {

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        argumentResolvers.add(requestInfoArgumentResolver());
    }

    @Bean
    public RequestInfoArgumentResolver requestInfoArgumentResolver() {
        return new RequestInfoArgumentResolver();
    }
}
