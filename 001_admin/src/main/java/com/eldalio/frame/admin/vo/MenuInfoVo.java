/*
 * Extends MenuInfo with fields for a nested menu view: each node can hold child nodes of its own
 * type, a separate rootList, a level number, a pName and a roleMenuId. The class only stores these
 * values and computes none of them.
 */
package com.eldalio.frame.admin.vo;

import com.eldalio.frame.admin.model.MenuInfo;

import java.util.List;

/**
 * 菜单信息
 */
public class MenuInfoVo extends MenuInfo {
    private String pName;
    private List<MenuInfoVo> rootList;
    /**
     * Starts as null, not an empty list, so code walking the tree must check for null before
     * iterating.
     */
    private List<MenuInfoVo> children;
    /**
     * A boxed Integer, so an unset level reads as null, and unboxing it then throws.
     */
    private Integer level;
    private String roleMenuId;

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public List<MenuInfoVo> getRootList() {
        return rootList;
    }

    public void setRootList(List<MenuInfoVo> rootList) {
        this.rootList = rootList;
    }

    public List<MenuInfoVo> getChildren() {
        return children;
    }

    public void setChildren(List<MenuInfoVo> children) {
        this.children = children;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getRoleMenuId() {
        return roleMenuId;
    }

    public void setRoleMenuId(String roleMenuId) {
        this.roleMenuId = roleMenuId;
    }
}
