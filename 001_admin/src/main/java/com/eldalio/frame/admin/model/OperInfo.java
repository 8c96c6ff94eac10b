/*
 * Maps an operator account row keyed by operId, holding the login name, password and status as
 * plain strings.
 */
package com.eldalio.frame.admin.model;

import com.eldalio.frame.core.vo.BaseModel;

import javax.persistence.Id;

/**
 * 操作员
 */
public class OperInfo extends BaseModel {
    @Id
    private String operId;
    private String username;
    private String password;
    /**
     * Status is a free string; no set of allowed values is enforced in this class.
     */
    private String status;

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
