/*
 * Maps one link between a role and a menu, keyed by its own id rather than by the roleId/menuId
 * pair, so the class does not prevent duplicate pairs.
 */
package com.eldalio.frame.admin.model;

import com.eldalio.frame.core.vo.BaseModel;

import javax.persistence.Id;

/**
 * 角色菜单
 */
public class RoleMenu extends BaseModel {
    @Id
    private String id;
    private String roleId;
    private String menuId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
