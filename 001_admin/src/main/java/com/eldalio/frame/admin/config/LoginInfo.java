/*
 * Pairs a logged-in operator's id with a current role id in one serializable value; the operator
 * id is fixed at construction and only the role can change afterwards.
 */
package com.eldalio.frame.admin.config;

import java.io.Serializable;

/**
 * 登录信息，保存在 session 的 _login_info 中
 */
public class LoginInfo implements Serializable {
    /**
     * Fixed serial version, so a session-stored instance still deserializes after compatible class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String operId;
    private String roleId;

    public LoginInfo(String operId, String roleId) {
        this.operId = operId;
        this.roleId = roleId;
    }

    public String getOperId() {
        return operId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
