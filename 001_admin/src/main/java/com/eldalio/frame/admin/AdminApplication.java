/*
 * Starts the admin Spring Boot application, scanning components across the whole com.eldalio
 * package tree and registering tk.mybatis mapper interfaces found in the admin mapper package.
 */
package com.eldalio.frame.admin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * 管理后台启动类
 */
@SpringBootApplication(scanBasePackages = "com.eldalio")
@MapperScan(basePackages = "com.eldalio.frame.admin.mapper")
public class AdminApplication {
    public static void main(String[] args) {
        SpringApplication.run(AdminApplication.class, args);
    }
}
