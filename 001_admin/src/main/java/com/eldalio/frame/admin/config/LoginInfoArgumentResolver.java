/*
 * Lets controller methods declare a LoginInfo parameter and receive the object that login placed
 * in the HTTP session under "_login_info".
 */
package com.eldalio.frame.admin.config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 登录信息参数解析器
 */
public class LoginInfoArgumentResolver implements HandlerMethodArgumentResolver {

    private static final Logger logger = LoggerFactory.getLogger(LoginInfoArgumentResolver.class);

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        // Uses exact type equality, so subclasses or supertypes of LoginInfo are not resolved
        // here.
        return parameter.getParameterType().equals(LoginInfo.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest request, WebDataBinderFactory binderFactory) throws Exception {
        // 从session中取出登录信息
        HttpSession session = request.getNativeRequest(HttpServletRequest.class).getSession();
        // Gives null when nobody is logged in. The no-argument getSession() creates a session if
        // none exists.
        return session.getAttribute("_login_info");
    }
}
