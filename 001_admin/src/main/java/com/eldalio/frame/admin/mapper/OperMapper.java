package com.eldalio.frame.admin.mapper;

import com.eldalio.frame.admin.config.AdminMapper;
import com.eldalio.frame.admin.model.OperInfo;
import com.eldalio.frame.admin.model.OperRole;
import com.eldalio.frame.admin.model.RoleInfo;
import com.eldalio.frame.admin.vo.OperInfoVo;
import com.eldalio.frame.admin.vo.OperRoleVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Operator queries. selectOperRoleList returns link rows with their own id and isLast flag, and
 * the services update those rows by that id when switching roles or keeping one role marked as
 * last used.
 */
@Mapper
public interface OperMapper extends AdminMapper<OperInfo> {

    /**
     * 查询操作员列表
     *
     * @param params 搜索参数
     * @return 操作员列表
     */
    List<OperInfo> selectOperList(OperInfo params);

    /**
     * 查询操作员未拥有的角色
     *
     * @param operId 操作员ID
     * @return 操作员未拥有的角色
     */
    List<RoleInfo> selectAddRoleList(String operId);

    /**
     * 查询操作员拥有的角色
     *
     * @param operId 操作员ID
     * @return 操作员拥有的角色
     */
    List<OperRoleVo> selectOperRoleList(String operId);

    /**
     * 查询操作员角色信息
     *
     * @param params 搜索参数
     * @return 操作员角色信息
     */
    OperRole selectOperRole(OperRole params);

    /**
     * 查询操作员信息
     *
     * @param username 用户名
     * @return 操作员信息
     */
    OperInfoVo selectOperInfo(String username);

    /**
     * 查询操作员可切换的角色
     *
     * @param operId 操作员ID
     * @return 操作员可切换的角色
     */
    List<RoleInfo> selectSwitchRoleList(String operId);
}
