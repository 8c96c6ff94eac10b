package com.eldalio.frame.admin.controller;

import com.github.pagehelper.PageInfo;
import com.eldalio.frame.admin.model.MenuInfo;
import com.eldalio.frame.admin.model.MenuPerm;
import com.eldalio.frame.admin.service.MenuService;
import com.eldalio.frame.admin.vo.MenuInfoVo;
import com.eldalio.frame.core.vo.ApiResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 菜单管理相关接口
 */
@RestController
@RequestMapping("/menu")
public class MenuController {
    /**
     * Every endpoint takes a JSON body, so the interceptor checks "/menu/..." paths against the
     * permission entries.
     */
    @Autowired
    private MenuService menuService;

    /**
     * 获取菜单分页列表
     *
     * @param params 查询参数
     * @return 分页列表
     */
    @PostMapping("/list")
    public PageInfo<MenuInfoVo> list(@RequestBody MenuInfo params) {
        // Returns PageInfo directly rather than wrapped in ApiResult, so clients read list and
        // paging fields at the top level.
        return this.menuService.selectMenuList(params);
    }

    /**
     * 获取菜单添加所需信息
     *
     * @param params 查询参数
     * @return 添加所需信息
     */
    @PostMapping("/add")
    public MenuInfoVo add(@RequestBody MenuInfo params) {
        // Only menuId is read. This endpoint only returns data for the add form, and records are
        // written by /save.
        return this.menuService.selectAddInfo(params.getMenuId());
    }

    /**
     * 获取菜单信息
     *
     * @param params 请求参数
     * @return 菜单信息
     */
    @PostMapping("/info")
    public MenuInfoVo info(@RequestBody MenuInfo params) {
        // Only menuId of the body is used; other fields are ignored.
        return this.menuService.selectMenuInfo(params.getMenuId());
    }

    /**
     * 保存菜单信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/save")
    public ApiResult save(@RequestBody MenuInfo params) {
        // 保存菜单信息
        this.menuService.saveMenu(params);
        // 返回结果
        return new ApiResult();
    }

    /**
     * 获取权限分页列表
     *
     * @param params 请求参数
     * @return 分页列表
     */
    @PostMapping("/perm/list")
    public PageInfo<MenuPerm> permList(@RequestBody MenuPerm params) {
        // The body serves as both filter and paging input; the page is returned unwrapped.
        return this.menuService.selectMenuPermList(params);
    }

    /**
     * 获取权限信息
     *
     * @param params 请求参数
     * @return 权限信息
     */
    @PostMapping("/perm/info")
    public MenuPerm permInfo(@RequestBody MenuPerm params) {
        // Only permId is read. /perm/del below also deletes by permId alone.
        return this.menuService.selectMenuPermInfo(params.getPermId());
    }

    /**
     * 保存权限信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/perm/save")
    public ApiResult savePerm(@RequestBody MenuPerm params) {
        // 保存权限信息
        this.menuService.saveMenuPerm(params);
        // 返回结果
        return new ApiResult();
    }

    /**
     * 删除权限信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/perm/del")
    public ApiResult delPerm(@RequestBody MenuPerm params) {
        // 删除权限信息
        this.menuService.delMenuPerm(params.getPermId());
        // 返回结果
        return new ApiResult();
    }
}
