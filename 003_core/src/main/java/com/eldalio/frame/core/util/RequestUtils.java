/*
 * Reads the client IP, preferring the first X-Forwarded-For entry over the socket's remote
 * address.
 */
package com.eldalio.frame.core.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;

public class RequestUtils {
    /**
     * 获取客户端IP，经过代理时取 X-Forwarded-For 的第一个地址
     * @param request   请求
     * @return          客户端IP
     */
    public static String getIp(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (StringUtils.hasText(forwarded)) {
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
