package com.eldalio.frame.admin.controller;

import com.github.pagehelper.PageInfo;
import com.eldalio.frame.admin.model.OperInfo;
import com.eldalio.frame.admin.model.OperRole;
import com.eldalio.frame.admin.service.OperService;
import com.eldalio.frame.admin.vo.OperRoleVo;
import com.eldalio.frame.core.vo.ApiResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 操作员管理相关接口
 */
@RestController
@RequestMapping("/oper")
public class OperController {
    /**
     * Each endpoint reads a JSON body, and most use only one id from it.
     */
    @Autowired
    private OperService operService;

    /**
     * 获取操作员分页列表
     *
     * @param params 请求参数
     * @return 分页列表
     */
    @PostMapping("/list")
    public PageInfo<OperInfo> selectOperList(@RequestBody OperInfo params) {
        // Returns PageInfo unwrapped, unlike the save and delete endpoints, which return
        // ApiResult.
        return this.operService.selectOperList(params);
    }

    /**
     * 获取操作员信息
     *
     * @param params 请求参数
     * @return 操作员信息
     */
    @PostMapping("/info")
    public OperInfo info(@RequestBody OperInfo params) {
        // Only operId is read; any other fields sent are ignored.
        return this.operService.selectOperInfo(params.getOperId());
    }

    /**
     * 保存操作员信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/save")
    public ApiResult save(@RequestBody OperInfo params) {
        // 保存操作员信息
        this.operService.saveOper(params);
        // 返回结果
        return new ApiResult();
    }

    /**
     * 重置密码
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/resetPwd")
    public ApiResult resetPwd(@RequestBody OperInfo params) {
        // The service's ApiResult is passed through unchanged, so its contents are decided there.
        return this.operService.resetPwd(params.getOperId());
    }

    /**
     * 获取操作员添加角色所需信息
     *
     * @param params 请求参数
     * @return 操作员角色相关信息
     */
    @PostMapping("/role")
    public ApiResult role(@RequestBody OperInfo params) {
        // Returns the data needed to add roles to one operator, keyed by operId.
        return this.operService.selectAddRoleInfo(params.getOperId());
    }

    /**
     * 获取操作员角色信息分页列表
     *
     * @param params 请求参数
     * @return 分页列表
     */
    @PostMapping("/role/list")
    public PageInfo<OperRoleVo> roleList(@RequestBody OperRole params) {
        // /role/del below deletes by OperRole.id, the id of the operator–role link, not by
        // operator id or role id.
        return this.operService.selectOperRoleList(params);
    }

    /**
     * 添加操作员角色信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/role/save")
    public ApiResult addRole(@RequestBody OperRole params) {
        // 保存操作员角色信息
        this.operService.addOperRole(params);
        // 返回结果
        return new ApiResult();
    }

    /**
     * 删除操作员角色信息
     *
     * @param params 请求参数
     * @return 响应结果
     */
    @PostMapping("/role/del")
    public ApiResult delRole(@RequestBody OperRole params) {
        // 删除操作员角色信息
        this.operService.delOperRole(params.getId());
        // 返回结果
        return new ApiResult();
    }
}
