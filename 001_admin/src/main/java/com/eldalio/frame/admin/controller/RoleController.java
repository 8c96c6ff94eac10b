/*
 * Provides role management endpoints under /role. Each one takes a JSON body and hands it to
 * RoleService: a paged role list, a single role, role save, a role's menu list, saving a role's
 * menus and the paged permission list for a role. Save endpoints return an empty ApiResult.
 * Lookups return the service result directly.
 */
package com.eldalio.frame.admin.controller;

import com.github.pagehelper.PageInfo;
import com.eldalio.frame.admin.model.RoleInfo;
import com.eldalio.frame.admin.model.RoleMenu;
import com.eldalio.frame.admin.service.RoleService;
import com.eldalio.frame.admin.vo.MenuPermVo;
import com.eldalio.frame.core.vo.ApiData;
import com.eldalio.frame.core.vo.ApiResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色管理相关接口
 */
@RestController
@RequestMapping("/role")
public class RoleController {
    @Autowired
    private RoleService roleService;

    /**
     * 获取角色分页列表
     *
     * @param params 请求参数
     * @return 分页列表
     */
    @PostMapping("/list")
    public PageInfo<RoleInfo> list(@RequestBody RoleInfo params) {
        // The PageInfo from the service is serialised as is rather than wrapped in ApiResult.
        return this.roleService.selectRoleList(params);
    }

    /**
     * 获取角色信息
     *
     * @param params 请求参数
     * @return 角色信息
     */
    @PostMapping("/info")
    public RoleInfo info(@RequestBody RoleInfo params) {
        // Only roleId is read from the body, and other fields are ignored.
        return this.roleService.selectRoleInfo(params.getRoleId());
    }

    /**
     * 保存角色信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/save")
    public ApiResult save(@RequestBody RoleInfo params) {
        // 保存角色信息
        this.roleService.saveRole(params);
        // 返回结果
        return new ApiResult();
    }

    /**
     * 获取角色的菜单信息列表
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/menu/list")
    public ApiResult menuList(@RequestBody RoleMenu params) {
        // Only the roleId field of the RoleMenu body is used, and the service's list is placed
        // under the key "menu_list".
        return new ApiResult().putObject("menu_list", this.roleService.selectRoleMenuList(params.getRoleId()));
    }

    /**
     * 保存角色对应的菜单信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/menu/save")
    public ApiResult saveMenu(@RequestBody ApiData params) {
        // 保存角色和菜单关系信息
        this.roleService.saveRoleMenu(params.getObject("role_id"), params.getObject("menu_ids"));
        // 返回结果
        return new ApiResult();
    }

    /**
     * 获取角色的权限列表
     *
     * @param params 请求参数
     * @return 分页列表
     */
    @PostMapping("/menu/perm/list")
    public PageInfo<MenuPermVo> menuPermList(@RequestBody MenuPermVo params) {
        // The whole MenuPermVo body is passed on as the filter, unlike the other lookups here,
        // which pass a single id.
        return this.roleService.selectRoleMenuPermList(params);
    }
}
