/*
 * Extends OperRole with a role name, so an assignment can carry the role's name with it.
 */
package com.eldalio.frame.admin.vo;

import com.eldalio.frame.admin.model.OperRole;

/**
 * 操作员角色及角色名称
 */
public class OperRoleVo extends OperRole {
    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
