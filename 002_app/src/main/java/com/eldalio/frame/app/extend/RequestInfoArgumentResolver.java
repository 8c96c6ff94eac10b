/*
 * Builds a RequestInfo for each controller parameter of that exact type. It copies the client's
 * app and OS headers and its IP address. When the Authorization header holds a token that
 * TokenService maps to a user, it also attaches that user ID and renews the token's lifetime.
 * tokenService must be injected before the first resolution.
 */
package com.eldalio.frame.app.extend;

import com.eldalio.frame.app.service.TokenService;
import com.eldalio.frame.app.vo.RequestInfo;
import com.eldalio.frame.core.util.RequestUtils;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class RequestInfoArgumentResolver implements HandlerMethodArgumentResolver {
    private static final Logger logger = LoggerFactory.getLogger(RequestInfoArgumentResolver.class);

    @Autowired
    private TokenService tokenService;

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        // Only an exact class match is handled, so a declared subclass of RequestInfo is not
        // resolved here.
        return parameter.getParameterType().equals(RequestInfo.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest request, WebDataBinderFactory binderFactory) throws Exception {
        RequestInfo info = new RequestInfo();
        // A missing header leaves the matching field null rather than failing.
        info.setAppVersion(request.getHeader("X-App-Version"));
        info.setOsName(request.getHeader("X-OS-Name"));
        info.setOsVersion(request.getHeader("X-OS-Version"));
        info.setIp(RequestUtils.getIp(request.getNativeRequest(HttpServletRequest.class)));
        // The header value is passed on as it stands, so any scheme prefix becomes part of the
        // token that is looked up.
        String token = request.getHeader("Authorization");
        if (StringUtils.hasText(token)) {
            String userId = tokenService.parseToken(token);
            // When parseToken returns no user ID (with TokenServiceImpl, an unknown or expired
            // token), usrNo stays unset and no error is raised here.
            if (StringUtils.hasText(userId)) {
                // A valid token is refreshed on every request
                tokenService.updateToken(token, userId);
                info.setUsrNo(userId);
            }
        }
        return info;
    }
}
