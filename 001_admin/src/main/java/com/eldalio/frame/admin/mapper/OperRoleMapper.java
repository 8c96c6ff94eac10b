/*
 * Declares the operator–role link mapper, with no methods beyond those from AdminMapper.
 */
package com.eldalio.frame.admin.mapper;

import com.eldalio.frame.admin.config.AdminMapper;
import com.eldalio.frame.admin.model.OperRole;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OperRoleMapper extends AdminMapper<OperRole> {

}
