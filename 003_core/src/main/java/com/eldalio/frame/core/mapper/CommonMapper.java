/*
 * Generic mapper that adds an 18-character id: '1' followed by seq_user_id's value zero-padded to
 * 17 digits.
 */
package com.eldalio.frame.core.mapper;

import org.apache.ibatis.annotations.Select;

import tk.mybatis.mapper.common.Mapper;

public interface CommonMapper<T> extends Mapper<T> {
    @Select("select '1' || lpad(seq_user_id.nextval,17,'0') from dual")
    String selectSeqId();
}
