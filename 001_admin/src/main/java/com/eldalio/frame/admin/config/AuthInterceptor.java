/*
 * Checks each Spring MVC request before its handler runs. It trims a trailing slash from the
 * servlet path, lets paths on the ignore list through, and otherwise requires the LoginInfo stored
 * in the session under "_login_info". It then checks the path's permission for the current role
 * through the menu mapper. Failures throw ApiException with code "401" or "403" instead of writing
 * a response.
 */
package com.eldalio.frame.admin.config;

import com.eldalio.frame.admin.mapper.MenuMapper;
import com.eldalio.frame.admin.prop.AuthProperties;
import com.eldalio.frame.admin.vo.MenuPermVo;
import com.eldalio.frame.core.extend.ApiException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.util.UrlPathHelper;

/**
 * 权限验证拦截器
 */
public class AuthInterceptor extends HandlerInterceptorAdapter {
    private final UrlPathHelper urlPathHelper = new UrlPathHelper();
    @Autowired
    private MenuMapper menuMapper;
    @Autowired
    private AuthProperties authConfig;

    /**
     * 请求拦截
     *
     * @param request  请求
     * @param response 响应
     * @param handler  处理器
     * @return 请求是否继续
     * @throws Exception 验证异常
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        // The path length check keeps a bare "/" unchanged, while "/frame/login/" becomes
        // "/frame/login".
        String path = this.urlPathHelper.getServletPath(request);
        // 风格化：去除末尾斜线
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        // 是否在忽略验证列表中
        final String finalPath = path;
        // Only exact string equality counts, so an ignored path must be listed in full.
        if (this.authConfig.getIgnoreAuth().stream().anyMatch(url -> url.equals(finalPath))) {
            return true;
        }
        // 登录信息
        LoginInfo loginInfo = (LoginInfo) request.getSession().getAttribute("_login_info");
        if (loginInfo == null) {
            throw new ApiException("401", "未登录或登录信息已过期");
        }
        // 验证
        // 未配置权限的请求直接放行
        if (this.menuMapper.selectAuthMenuPermInfo(path, null) == null) {
            return true;
        }

        MenuPermVo menuPerm = this.menuMapper.selectAuthMenuPermInfo(path, loginInfo.getRoleId());

        // An empty or blank operation permission is treated as no access.
        if (!StringUtils.hasText(menuPerm.getOperPerm())) {
            throw new ApiException("403", "权限不够，请联系管理员");
        }

        // 验证通过
        return true;
    }
}
