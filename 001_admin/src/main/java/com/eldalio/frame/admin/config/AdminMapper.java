package com.eldalio.frame.admin.config;

import org.apache.ibatis.annotations.Select;

import tk.mybatis.mapper.common.Mapper;

/**
 * 通用Mapper
 */
public interface AdminMapper<T> extends Mapper<T> {
    /**
     * 获取序列ID
     *
     * @return 实际序列ID
     */
    @Select("select '1' || lpad(seq_user_id.nextval,17,'0') from dual")
    String selectSeqId();
}
