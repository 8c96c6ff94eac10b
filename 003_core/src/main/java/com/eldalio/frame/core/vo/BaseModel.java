/*
 * Holds paging parameters shared by models, defaulting to page 1 with 10 rows; @Transient keeps
 * them out of persistence mapping.
 */
package com.eldalio.frame.core.vo;

import javax.persistence.Transient;

/**
 * 分页参数，不对应表字段
 */
public class BaseModel {
    @Transient
    private int pageNum = 1;

    @Transient
    private int pageSize = 10;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
