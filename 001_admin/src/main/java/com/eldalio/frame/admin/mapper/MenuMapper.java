package com.eldalio.frame.admin.mapper;

import com.eldalio.frame.admin.config.AdminMapper;
import com.eldalio.frame.admin.model.MenuInfo;
import com.eldalio.frame.admin.model.MenuPerm;
import com.eldalio.frame.admin.vo.MenuInfoVo;
import com.eldalio.frame.admin.vo.MenuPermVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MenuMapper extends AdminMapper<MenuInfo> {

    /**
     * 查询角色的菜单列表
     *
     * @param roleId 角色ID
     * @return 角色的菜单列表
     */
    List<MenuInfoVo> selectRoleMenuList(String roleId);

    /**
     * 查询所有根节点菜单
     *
     * @return 所有根节点菜单
     */
    List<MenuInfoVo> selectRootMenuList();

    /**
     * 查询菜单列表
     *
     * @param params 搜索参数
     * @return 菜单列表
     */
    List<MenuInfoVo> selectMenuList(MenuInfo params);

    /**
     * 查询菜单信息
     *
     * @param menuId 菜单ID
     * @return 菜单信息
     */
    MenuInfoVo selectMenuInfo(String menuId);

    /**
     * 查询菜单权限列表
     *
     * @param params 搜索参数
     * @return 菜单权限列表
     */
    List<MenuPerm> selectMenuPermList(MenuPerm params);

    /**
     * 查询操作员角色的接口信息
     *
     * @param reqUrl 请求路径
     * @param roleId 角色ID
     * @return 操作员角色的接口信息
     */
    MenuPermVo selectAuthMenuPermInfo(@Param("reqUrl") String reqUrl, @Param("roleId") String roleId);
}
