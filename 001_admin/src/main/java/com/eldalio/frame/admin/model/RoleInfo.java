/*
 * Maps a role row keyed by roleId with a display name; other rows refer to a role by this roleId.
 */
package com.eldalio.frame.admin.model;

import com.eldalio.frame.core.vo.BaseModel;

import javax.persistence.Id;

/**
 * 角色
 */
public class RoleInfo extends BaseModel {
    @Id
    private String roleId;
    private String roleName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
