/*
 * Administers operators and their role assignments. New operators and password resets both get the
 * MD5 hex of the configured default password from AuthProperties. Each change to an operator's
 * roles ends with setLastOperRole, which keeps one role row flagged isLast "Y" whenever the
 * operator has any role. The list queries page through PageHelper.startPage, which is called just
 * before the mapper query.
 */
package com.eldalio.frame.admin.service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.eldalio.frame.admin.mapper.OperMapper;
import com.eldalio.frame.admin.mapper.OperRoleMapper;
import com.eldalio.frame.admin.model.OperInfo;
import com.eldalio.frame.admin.model.OperRole;
import com.eldalio.frame.admin.prop.AuthProperties;
import com.eldalio.frame.admin.vo.OperRoleVo;
import com.eldalio.frame.core.vo.ApiResult;

import java.util.Date;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class OperService {

    @Autowired
    private OperMapper operMapper;
    @Autowired
    private OperRoleMapper operRoleMapper;

    @Autowired
    private AuthProperties authConfig;


    /**
     * 查询操作员列表
     *
     * @param params 搜索参数
     * @return 操作员列表
     */
    public PageInfo<OperInfo> selectOperList(OperInfo params) {
        PageHelper.startPage(params.getPageNum(), params.getPageSize());
        return new PageInfo<>(operMapper.selectOperList(params));
    }

    /**
     * 查询操作员信息
     *
     * @param operId 操作员ID
     * @return 操作员信息
     */
    public OperInfo selectOperInfo(String operId) {
        return operMapper.selectByPrimaryKey(operId);
    }

    /**
     * 保存操作员信息
     *
     * @param params 操作员信息
     */
    public void saveOper(OperInfo params) {
        if (StringUtils.hasText(params.getOperId())) {
            // On update, the password is cleared so that any value sent with the form is not
            // passed to the update.
            params.setPassword(null);
            operMapper.updateByPrimaryKeySelective(params);
        } else {
            params.setOperId(operMapper.selectSeqId());
            // A new operator's password is the MD5 hex of the configured default.
            params.setPassword(DigestUtils.md5Hex(authConfig.getOperPwd()));
            operMapper.insert(params);
        }
    }

    /**
     * 重置密码
     *
     * @param operId 操作员ID
     * @return 新密码
     */
    public ApiResult resetPwd(String operId) {
        OperInfo operInfo = new OperInfo();
        operInfo.setOperId(operId);
        operInfo.setPassword(DigestUtils.md5Hex(authConfig.getOperPwd()));
        operMapper.updateByPrimaryKeySelective(operInfo);
        // Returns the plain configured password in the response, while only its MD5 hex is stored.
        return new ApiResult().putObject("password", authConfig.getOperPwd());
    }

    /**
     * 查询新增的角色信息
     *
     * @param operId 操作员ID
     * @return 新增的角色信息
     */
    public ApiResult selectAddRoleInfo(String operId) {
        Assert.hasText(operId, "操作员ID不能为空");
        ApiResult result = new ApiResult();
        result.put("oper_id", operId);
        result.put("role_list", operMapper.selectAddRoleList(operId));
        return result;
    }

    /**
     * 查询操作员拥有的角色
     *
     * @param params 搜索参数
     * @return 操作员拥有的角色
     */
    public PageInfo<OperRoleVo> selectOperRoleList(OperRole params) {
        Assert.hasText(params.getOperId(), "操作员ID不能为空");
        PageHelper.startPage(params.getPageNum(), params.getPageSize());
        return new PageInfo<>(operMapper.selectOperRoleList(params.getOperId()));
    }

    /**
     * 删除操作员角色
     *
     * @param id 操作员角色ID
     */
    public void delOperRole(String id) {
        Assert.hasText(id, "ID不能为空");
        // The row is read before it is deleted, because its operId is needed afterwards to repair
        // the last-role flag.
        OperRole operRole = operRoleMapper.selectByPrimaryKey(id);
        operRoleMapper.deleteByPrimaryKey(id);
        setLastOperRole(operRole.getOperId());
    }

    /**
     * Does nothing when the operator has no roles. If no row is flagged Y, the first row in query
     * order gets Y. Example: after the Y row is deleted and [r1 N, r2 N] remain, r1 is set to Y.
     */
    private void setLastOperRole(String operId) {
        List<OperRoleVo> roleList = operMapper.selectOperRoleList(operId);
        if (roleList.isEmpty()) {
            return;
        }
        boolean hasLast = roleList.stream().anyMatch(role -> "Y".equals(role.getIsLast()));
        if (!hasLast) {
            OperRole operRole = new OperRole();
            operRole.setId(roleList.get(0).getId());
            operRole.setIsLast("Y");
            operRoleMapper.updateByPrimaryKeySelective(operRole);
        }
    }

    /**
     * 添加操作员角色
     *
     * @param params 操作员ID&角色ID
     */
    public void addOperRole(OperRole params) {
        Assert.hasText(params.getOperId(), "操作员ID不能为空");
        Assert.hasText(params.getRoleId(), "角色ID不能为空");
        // Limits the existence query to one row, so selectOperRole returns at most a single match.
        PageHelper.startPage(1, 1);
        OperRole exists = operMapper.selectOperRole(params);
        Assert.isNull(exists, "角色已授权");
        params.setId(operRoleMapper.selectSeqId());
        // The new row starts as N. The setLastOperRole call below makes it Y only when no other
        // row is Y, for example when this is the operator's first role.
        params.setIsLast("N");
        params.setCreateAt(new Date());
        params.setCreateBy("admin");
        operRoleMapper.insert(params);
        setLastOperRole(params.getOperId());
    }
}
