/*
 * Maps a permission row keyed by permId and linked to a menu through menuId, with the request URL
 * and a display name stored as strings.
 */
package com.eldalio.frame.admin.model;

import com.eldalio.frame.core.vo.BaseModel;

import javax.persistence.Id;

/**
 * 菜单权限（接口）
 */
public class MenuPerm extends BaseModel {
    @Id
    private String permId;
    /**
     * menuId is not the key, so many permission rows may share one menu.
     */
    private String menuId;
    private String reqUrl;
    private String permName;

    public String getPermId() {
        return permId;
    }

    public void setPermId(String permId) {
        this.permId = permId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public String getPermName() {
        return permName;
    }

    public void setPermName(String permName) {
        this.permName = permName;
    }
}
