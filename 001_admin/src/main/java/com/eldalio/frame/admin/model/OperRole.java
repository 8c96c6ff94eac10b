/*
 * Maps one role assignment for an operator. The key is the row's own id rather than the
 * operator/role pair, so nothing here stops the same pair from appearing in several rows. Besides
 * the two ids, each row records isLast, a creation time and the creator.
 */
package com.eldalio.frame.admin.model;

import com.eldalio.frame.core.vo.BaseModel;

import java.util.Date;

import javax.persistence.Id;

/**
 * 操作员角色
 */
public class OperRole extends BaseModel {
    @Id
    private String id;
    private String operId;
    private String roleId;
    /**
     * Kept as a string flag; its values are not checked here.
     */
    private String isLast;
    private Date createAt;
    private String createBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getIsLast() {
        return isLast;
    }

    public void setIsLast(String isLast) {
        this.isLast = isLast;
    }

    /**
     * Date is mutable and is returned as the same instance, so a caller that changes it changes
     * this object.
     */
    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
