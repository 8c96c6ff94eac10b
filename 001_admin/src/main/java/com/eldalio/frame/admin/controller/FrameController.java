/*
 * Provides the framework's basic endpoints under /frame. Login stores the LoginInfo returned by
 * the service in the session under "_login_info", and logout removes it. The auth interceptor and
 * the LoginInfo argument resolver read that attribute, which is how the workspace, role switch and
 * password change endpoints obtain the current operator. The init and workspace endpoints also add
 * JSON files read from the classpath to their responses.
 */
package com.eldalio.frame.admin.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.eldalio.frame.admin.config.LoginInfo;
import com.eldalio.frame.admin.model.OperInfo;
import com.eldalio.frame.admin.model.RoleInfo;
import com.eldalio.frame.admin.service.FrameService;
import com.eldalio.frame.admin.vo.OperInfoVo;
import com.eldalio.frame.core.vo.ApiResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 框架基础接口
 */
@RestController
@RequestMapping("/frame")
public class FrameController {
    @Autowired
    private FrameService frameService;

    /**
     * 用户登录接口
     *
     * @param params  登录表单
     * @param session session对象
     * @return 响应结果
     */
    @PostMapping("/login")
    public ApiResult login(@RequestBody OperInfo params, HttpSession session) {
        // 登录
        LoginInfo loginInfo = this.frameService.login(params);
        // 保存登录信息
        session.setAttribute("_login_info", loginInfo);
        // 返回结果
        return new ApiResult().putObject("username", params.getUsername());
    }

    /**
     * 用户注销接口
     *
     * @param session session对象
     * @return 响应结果
     */
    @PostMapping("/logout")
    public ApiResult logout(HttpSession session) {
        // 清除session中的登录信息
        session.removeAttribute("_login_info");
        // 返回结果
        return new ApiResult();
    }

    /**
     * 系统初始化接口
     *
     * @return 响应结果
     */
    @PostMapping("/init")
    public ApiResult init() throws IOException {
        // Reads data/dict-list.json from the classpath on every call and parses it into an untyped
        // Map stored under "dict_list". A missing or malformed file surfaces as IOException.
        ApiResult apiResult = new ApiResult();
        // 数据字典列表
        ObjectMapper objectMapper = new ObjectMapper();
        InputStream inputStream = new ClassPathResource("data/dict-list.json").getInputStream();
        Map dictList = objectMapper.readValue(inputStream, Map.class);
        apiResult.putObject("dict_list", dictList);
        // 返回结果
        return apiResult;
    }

    /**
     * 获取工作台数据
     *
     * @param loginInfo 用户登录信息
     * @return 响应结果
     */
    @PostMapping("/workspace")
    public ApiResult workspace(LoginInfo loginInfo) throws IOException {
        // 工作台基础数据
        ApiResult apiResult = this.frameService.selectWorkspaceData(loginInfo.getOperId(), loginInfo.getRoleId());
        // 常用菜单数据
        ObjectMapper objectMapper = new ObjectMapper();
        // The file must hold a JSON array, since it is parsed as a List. A JSON object here would
        // make Jackson fail with an IOException.
        InputStream inputStream = new ClassPathResource("data/common-menu.json").getInputStream();
        List commonMenuList = objectMapper.readValue(inputStream, List.class);
        apiResult.putObject("common_menu_list", commonMenuList);
        // 返回结果
        return apiResult;
    }

    /**
     * 切换用户角色
     *
     * @param params    角色信息
     * @param loginInfo 用户登录信息
     * @return 响应结果
     */
    @PostMapping("/role/switch")
    public ApiResult switchRole(@RequestBody RoleInfo params, LoginInfo loginInfo) {
        // 切换
        this.frameService.switchRole(loginInfo.getOperId(), loginInfo.getRoleId(), params.getRoleId());
        // 更新登录信息中的角色
        loginInfo.setRoleId(params.getRoleId());
        // The new role is set on the LoginInfo object read from the session. It is not stored
        // again with setAttribute.
        return new ApiResult();
    }

    /**
     * 文件上传
     *
     * @param file 文件对象
     * @return 响应结果
     */
    @PostMapping("/upload")
    public ApiResult upload(MultipartFile file) {
        // Returns the service's ApiResult as is, without adding anything.
        return this.frameService.upload(file);
    }

    /**
     * 修改密码
     *
     * @param params    登录表单
     * @param loginInfo 用户登录信息
     * @return 响应结果
     */

    @PostMapping("/password/change")
    public ApiResult chgPwd(@RequestBody OperInfoVo params, LoginInfo loginInfo) {
        // Any operId sent in the request body is overwritten with the logged-in operator's id
        // before the service is called.
        params.setOperId(loginInfo.getOperId());
        // 修改密码
        this.frameService.chgPwd(params);
        // 返回结果
        return new ApiResult();
    }

}
