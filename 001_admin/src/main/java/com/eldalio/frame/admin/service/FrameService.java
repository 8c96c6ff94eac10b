/*
 * Serves the signed-in side of the admin: it builds a role's navigation tree, gathers workspace
 * data, checks credentials at login, moves an operator's last-used role flag, uploads files and
 * changes passwords. Login turns the username and password into a LoginInfo holding operId and
 * roleId, which are the ids that selectWorkspaceData, selectNavMenuList and switchRole take.
 * Passwords are never compared in plain form: the entered text is hashed with DigestUtils.md5Hex
 * and matched against the stored hex string. The class-level @Transactional runs each public
 * method in a transaction.
 */
package com.eldalio.frame.admin.service;

import com.eldalio.cloud.sdk.service.FileService;
import com.eldalio.frame.admin.config.LoginInfo;
import com.eldalio.frame.admin.mapper.MenuMapper;
import com.eldalio.frame.admin.mapper.OperMapper;
import com.eldalio.frame.admin.mapper.OperRoleMapper;
import com.eldalio.frame.admin.mapper.RoleMapper;
import com.eldalio.frame.admin.model.OperInfo;
import com.eldalio.frame.admin.model.OperRole;
import com.eldalio.frame.admin.vo.MenuInfoVo;
import com.eldalio.frame.admin.vo.OperInfoVo;
import com.eldalio.frame.admin.vo.OperRoleVo;
import com.eldalio.frame.core.vo.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
@Transactional
public class FrameService {
    @Autowired
    private MenuMapper menuMapper;
    @Autowired
    private OperMapper operMapper;
    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private OperRoleMapper operRoleMapper;
    @Autowired
    private FileService fileService;


    /**
     * 查询角色拥有的页面菜单
     *
     * @param roleId 角色ID
     * @return 角色拥有的页面菜单
     */
    public List<MenuInfoVo> selectNavMenuList(String roleId) {
        // Builds the tree in two passes because a child row may come before its parent, so every
        // menu must be in the map before any linking starts. A menu with an empty pId is a root at
        // level 1.
        Assert.hasText(roleId, "角色ID不能为空");
        List<MenuInfoVo> menuList = menuMapper.selectRoleMenuList(roleId);
        // 按1/2/3级分成子列表
        List<MenuInfoVo> rootList = new ArrayList<>();
        List<MenuInfoVo> otherList = new ArrayList<>();
        Map<String, MenuInfoVo> map = new HashMap<>();
        menuList.forEach(menuInfo -> {
            // 初始化子列表，赋值到map里
            menuInfo.setChildren(new ArrayList<>());
            map.put(menuInfo.getMenuId(), menuInfo);
            // 分成子列表
            if (!StringUtils.hasText(menuInfo.getpId())) {
                menuInfo.setLevel(1);
                rootList.add(menuInfo);
            } else {
                otherList.add(menuInfo);
            }
        });
        // 设置2/3级列表
        otherList.forEach(menuInfo -> {
            // A menu whose parent is not among the role's menus is skipped, so it never appears
            // under any root. Example: A (no pId), B (pId A), C (pId B) gives A at level 1, B at
            // level 2 in A's children, and C at level 3 in B's children.
            MenuInfoVo parent = map.get(menuInfo.getpId());
            if (parent != null) {
                parent.getChildren().add(menuInfo);
                if (StringUtils.hasText(parent.getpId())) {
                    menuInfo.setLevel(3);
                } else {
                    menuInfo.setLevel(2);
                }
            }
        });
        return rootList;
    }

    /**
     * 查询工作台数据
     *
     * @param operId 操作员ID
     * @param roleId 角色ID
     * @return 工作台数据
     */
    public ApiResult selectWorkspaceData(String operId, String roleId) {
        Assert.hasText(operId, "操作员ID不能为空");
        Assert.hasText(roleId, "角色ID不能为空");
        ApiResult result = new ApiResult();
        result.putObject("nav_menu_list", selectNavMenuList(roleId));
        result.putObject("switch_role_list", operMapper.selectSwitchRoleList(operId));
        OperInfo operInfo = operMapper.selectByPrimaryKey(operId);
        // Clears the password hash so it is not placed in the response.
        operInfo.setPassword(null);
        result.putObject("login_oper_info", operInfo);
        result.putObject("login_role_info", roleMapper.selectByPrimaryKey(roleId));
        return result;
    }

    /**
     * 登录
     *
     * @param params 操作员信息
     */
    public LoginInfo login(OperInfo params) {
        Assert.hasText(params.getUsername(), "请输入账号");
        Assert.hasText(params.getPassword(), "请输入密码");
        OperInfoVo operInfo = operMapper.selectOperInfo(params.getUsername());
        Assert.notNull(operInfo, "账号不存在");
        // Each failed Assert throws with its message, so the password is checked before the status
        // and role checks.
        Assert.isTrue(DigestUtils.md5Hex(params.getPassword()).equals(operInfo.getPassword()), "密码错误");
        Assert.isTrue("Y".equals(operInfo.getStatus()), "账号已禁用");
        // The role put into LoginInfo is whatever roleId selectOperInfo returned for this
        // username.
        Assert.hasText(operInfo.getRoleId(), "账号没有分配角色");
        return new LoginInfo(operInfo.getOperId(), operInfo.getRoleId());
    }

    /**
     * 切换角色
     *
     * @param operId    操作员ID
     * @param roleId    旧的角色ID
     * @param newRoleId 新的角色ID
     */
    public void switchRole(String operId, String roleId, String newRoleId) {
        Assert.hasText(operId, "操作员ID不能为空");
        Assert.hasText(roleId, "角色ID不能为空");
        Assert.hasText(newRoleId, "角色ID不能为空");
        // Builds a fresh OperRole carrying only id and isLast for each update. The old role is set
        // to N before the new one is set to Y, so if both ids are the same the row ends as Y.
        operMapper.selectOperRoleList(operId).forEach(role -> {
            OperRole operRole = new OperRole();
            operRole.setId(role.getId());
            if (roleId.equals(role.getRoleId())) {
                operRole.setIsLast("N");
                operRoleMapper.updateByPrimaryKeySelective(operRole);
            }
            if (newRoleId.equals(role.getRoleId())) {
                operRole.setIsLast("Y");
                operRoleMapper.updateByPrimaryKeySelective(operRole);
            }
        });
    }

    /**
     * 上传文件
     *
     * @param file 上传文件
     * @return 文件路径
     */
    public ApiResult upload(MultipartFile file) {
        return new ApiResult().putObject("url", fileService.upload(file));
    }

    /**
     * 修改密码
     *
     * @param operInfoVo 修改密码参数
     */
    public void chgPwd(OperInfoVo operInfoVo) {
        Assert.hasText(operInfoVo.getOldPwd(), "旧密码不能为空");
        Assert.hasText(operInfoVo.getNewPwd(), "新密码不能为空");
        Assert.hasText(operInfoVo.getConfirmPwd(), "确认密码不能为空");
        Assert.isTrue(operInfoVo.getConfirmPwd().equals(operInfoVo.getNewPwd()), "确认密码输入不一致");
        OperInfo operInfo = operMapper.selectByPrimaryKey(operInfoVo.getOperId());
        // Loads the stored row by the operId the caller supplied, and checks the old password by
        // comparing MD5 hex digests.
        Assert.isTrue(DigestUtils.md5Hex(operInfoVo.getOldPwd()).equals(operInfo.getPassword()), "旧密码错误");
        operInfo.setPassword(DigestUtils.md5Hex(operInfoVo.getNewPwd()));
        operMapper.updateByPrimaryKeySelective(operInfo);
    }
}
