/*
 * Extends MenuPerm with a roleId and an operPerm string, so one permission row can be returned
 * together with the role it is viewed for.
 */
package com.eldalio.frame.admin.vo;

import com.eldalio.frame.admin.model.MenuPerm;

/**
 * 角色的菜单权限
 */
public class MenuPermVo extends MenuPerm {
    private String roleId;
    private String operPerm;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOperPerm() {
        return operPerm;
    }

    public void setOperPerm(String operPerm) {
        this.operPerm = operPerm;
    }
}
