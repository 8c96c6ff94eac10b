/*
 * Maintains roles and the menus granted to them: paged role lists, saving roles, reading a role's
 * menus, and syncing its menu grants. Saving a role updates it when roleId has text, and otherwise
 * takes an id from selectSeqId and inserts. saveRoleMenu compares the requested menu ids with the
 * existing link rows and then inserts or deletes only the difference.
 */
package com.eldalio.frame.admin.service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.eldalio.frame.admin.mapper.RoleMapper;
import com.eldalio.frame.admin.mapper.RoleMenuMapper;
import com.eldalio.frame.admin.model.MenuInfo;
import com.eldalio.frame.admin.model.RoleInfo;
import com.eldalio.frame.admin.model.RoleMenu;
import com.eldalio.frame.admin.vo.MenuInfoVo;
import com.eldalio.frame.admin.vo.MenuPermVo;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class RoleService {

    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private RoleMenuMapper roleMenuMapper;


    /**
     * 查询角色列表
     *
     * @param params 搜索参数
     * @return 角色列表
     */
    public PageInfo<RoleInfo> selectRoleList(RoleInfo params) {
        // startPage must come right before the mapper query it is meant to page.
        PageHelper.startPage(params.getPageNum(), params.getPageSize());
        return new PageInfo<>(roleMapper.selectRoleList(params));
    }

    /**
     * 查询角色信息
     *
     * @param roleId 角色ID
     * @return 角色信息
     */
    public RoleInfo selectRoleInfo(String roleId) {
        return roleMapper.selectByPrimaryKey(roleId);
    }

    /**
     * 保存角色
     *
     * @param params 角色信息
     */
    public void saveRole(RoleInfo params) {
        if (StringUtils.hasText(params.getRoleId())) {
            roleMapper.updateByPrimaryKeySelective(params);
        } else {
            params.setRoleId(roleMapper.selectSeqId());
            roleMapper.insert(params);
        }
    }

    /**
     * 查询角色拥有的菜单
     *
     * @param roleId 角色ID
     * @return 角色拥有的菜单
     */
    public List<MenuInfoVo> selectRoleMenuList(String roleId) {
        Assert.hasText(roleId, "角色ID不能为空");
        return roleMapper.selectRoleMenuList(roleId);
    }

    /**
     * 保存角色菜单
     *
     * @param roleId  角色ID
     * @param menuIds 菜单ID列表
     */
    public void saveRoleMenu(String roleId, List<String> menuIds) {
        Assert.hasText(roleId, "角色ID不能为空");
        // An empty selection is rejected, so this method cannot remove every menu from a role.
        Assert.notEmpty(menuIds, "角色菜单不能为空");
        // 获取已拥有的菜单列表
        List<MenuInfoVo> menuList = roleMapper.selectRoleMenuList(roleId).stream().filter(menu -> StringUtils.hasText(menu.getRoleMenuId())).collect(Collectors.toList());
        List<String> roleMenuIds = menuList.stream().map(MenuInfo::getMenuId).collect(Collectors.toList());
        // 新增未拥有的菜单
        menuIds.forEach(menuId -> {
            if (!roleMenuIds.contains(menuId)) {
                RoleMenu roleMenu = new RoleMenu();
                roleMenu.setId(roleMenuMapper.selectSeqId());
                roleMenu.setRoleId(roleId);
                roleMenu.setMenuId(menuId);
                roleMenuMapper.insert(roleMenu);
            }
        });
        // 删除未选中的菜单
        menuList.forEach(menu -> {
            // Deletes by the link row id, not by the menu id.
            if (!menuIds.contains(menu.getMenuId())) {
                roleMenuMapper.deleteByPrimaryKey(menu.getRoleMenuId());
            }
        });
    }

    /**
     * 查询角色的菜单权限列表
     *
     * @param params 搜索参数
     * @return 角色的菜单权限列表
     */
    public PageInfo<MenuPermVo> selectRoleMenuPermList(MenuPermVo params) {
        Assert.hasText(params.getRoleId(), "角色ID不能为空");
        Assert.hasText(params.getMenuId(), "菜单ID不能为空");
        // No PageHelper call is made here, so the PageInfo wraps the full result.
        return new PageInfo<>(roleMapper.selectRoleMenuPermList(params));
    }
}
