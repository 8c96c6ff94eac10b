/*
 * Extends OperInfo with a roleId and three password strings that serve as parameters for a
 * password change.
 */
package com.eldalio.frame.admin.vo;

import com.eldalio.frame.admin.model.OperInfo;

/**
 * 操作员信息及修改密码参数
 */
public class OperInfoVo extends OperInfo {
    private String roleId;
    /**
     * The class only carries the three passwords; it does not check that newPwd matches confirmPwd
     * or differs from oldPwd.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }
}
