/*
 * Hosts the app module in a runnable Spring Boot application and exposes three endpoints for
 * tests. They issue a token for a user, echo the request information the framework binds, and
 * destroy a token sent in the Authorization header. Token storage and checks are left to the
 * injected TokenService.
 */
package com.eldalio.frame.app;

import com.eldalio.frame.app.service.TokenService;
import com.eldalio.frame.app.vo.RequestInfo;
import com.eldalio.frame.core.vo.ApiResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 002_app 的示例宿主：扫描 com.eldalio.frame.app，RequestInfoConfig 与 TokenServiceImpl 随之加入
 */
@SpringBootApplication
@RestController
public class AppExample {
    @Autowired
    private TokenService tokenService;

    public static void main(String[] args) {
        SpringApplication.run(AppExample.class, args);
    }

    /**
     * 为用户签发 token（单点登录，替换旧 token）
     */
    @PostMapping("/token")
    public ApiResult token(@RequestParam("user_id") String userId) {
        return new ApiResult().putObject("token", tokenService.createToken(userId, true));
    }

    /**
     * 返回请求信息
     */
    @PostMapping("/info")
    public RequestInfo info(RequestInfo info) {
        // The parameter is built by the framework for each request, so returning it shows what was
        // read from the headers and the token.
        return info;
    }

    /**
     * 销毁 token
     */
    @PostMapping("/token/destroy")
    public ApiResult destroy(@RequestHeader("Authorization") String token) {
        // The header is required, so a request without Authorization fails before this line runs.
        tokenService.destroyToken(token);
        return new ApiResult();
    }
}
