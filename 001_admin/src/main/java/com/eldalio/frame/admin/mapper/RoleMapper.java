package com.eldalio.frame.admin.mapper;

import com.eldalio.frame.admin.config.AdminMapper;
import com.eldalio.frame.admin.model.MenuPerm;
import com.eldalio.frame.admin.model.RoleInfo;
import com.eldalio.frame.admin.vo.MenuInfoVo;
import com.eldalio.frame.admin.vo.MenuPermVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Role queries. saveRoleMenu treats selectRoleMenuList rows that have a non-blank roleMenuId as
 * menus the role already holds.
 */
@Mapper
public interface RoleMapper extends AdminMapper<RoleInfo> {

    /**
     * 查询角色列表
     *
     * @param params 搜索参数
     * @return 角色列表
     */
    List<RoleInfo> selectRoleList(RoleInfo params);

    /**
     * 查询角色拥有的菜单
     *
     * @param roleId 角色ID
     * @return 角色拥有的菜单
     */
    List<MenuInfoVo> selectRoleMenuList(String roleId);

    /**
     * 查询角色的菜单权限列表
     *
     * @param params 搜索参数
     * @return 角色的菜单权限列表
     */
    List<MenuPermVo> selectRoleMenuPermList(MenuPerm params);
}
