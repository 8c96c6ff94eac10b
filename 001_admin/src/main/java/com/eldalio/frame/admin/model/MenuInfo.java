/*
 * Maps a menu row through tk.mybatis/JPA annotations, with menuId as the primary key and pId, page
 * and status as plain string columns.
 */
package com.eldalio.frame.admin.model;

import com.eldalio.frame.core.vo.BaseModel;

import javax.persistence.Id;

/**
 * 菜单
 */
public class MenuInfo extends BaseModel {
    @Id
    private String menuId;
    private String pId;
    private String page;
    private String status;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * The accessors are spelled getpId/setpId with a lowercase p, which makes bean introspection
     * derive the property name pId; renaming them to getPId would change it to PId.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
