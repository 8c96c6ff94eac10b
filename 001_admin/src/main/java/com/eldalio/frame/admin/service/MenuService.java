/*
 * Maintains menus and their permissions: listing, detail, add-form defaults, saving, and
 * permission paging and deletion. Both saveMenu and saveMenuPerm update when the id is present,
 * and otherwise take a new id from selectSeqId and insert. Menu detail and add-form data both
 * carry the root menu list returned by selectRootMenuList.
 */
package com.eldalio.frame.admin.service;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.eldalio.frame.admin.mapper.MenuMapper;
import com.eldalio.frame.admin.mapper.MenuPermMapper;
import com.eldalio.frame.admin.model.MenuInfo;
import com.eldalio.frame.admin.model.MenuPerm;
import com.eldalio.frame.admin.vo.MenuInfoVo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class MenuService {

    @Autowired
    private MenuMapper menuMapper;
    @Autowired
    private MenuPermMapper menuPermMapper;


    /**
     * 查询菜单列表
     *
     * @param params 搜索参数
     * @return 菜单列表
     */
    public PageInfo<MenuInfoVo> selectMenuList(MenuInfo params) {
        // 查询数据
        List<MenuInfoVo> menuList = menuMapper.selectMenuList(params);
        // 将子菜单放到父菜单后面
        List<MenuInfoVo> newList = new ArrayList<>();
        // Puts each root first and then its direct children in query order. Menus whose parent is
        // not a root are left out. Example: roots R1 and R2, children c1 under R1 and c2 under R2,
        // and g under c1 give [R1, c1, R2, c2]. No PageHelper call is made here, so the PageInfo
        // wraps the whole reordered list.
        menuList.stream().filter(menu -> !StringUtils.hasText(menu.getpId())).forEach(menu -> {
            newList.add(menu);
            newList.addAll(menuList.stream().filter(child -> menu.getMenuId().equals(child.getpId())).collect(Collectors.toList()));
        });
        return new PageInfo<>(newList);
    }

    /**
     * 查询菜单信息
     *
     * @param menuId 菜单ID
     * @return 菜单信息
     */
    public MenuInfoVo selectMenuInfo(String menuId) {
        Assert.hasText(menuId, "菜单ID不能为空");
        MenuInfoVo menuInfo = menuMapper.selectMenuInfo(menuId);
        // Throws when the id matches no menu, before the root list is attached.
        Assert.notNull(menuInfo, "菜单不存在");
        menuInfo.setRootList(menuMapper.selectRootMenuList());
        return menuInfo;
    }

    /**
     * 查询新增菜单时需要的数据
     *
     * @param menuId 父菜单ID
     * @return 新增菜单时需要的数据
     */
    public MenuInfoVo selectAddInfo(String menuId) {
        MenuInfoVo menuInfo = selectMenuInfo(menuId);
        MenuInfoVo result = new MenuInfoVo();
        result.setRootList(menuInfo.getRootList());
        // If the chosen menu has a parent, the new menu becomes its sibling under the same parent.
        // If the chosen menu is a root, it becomes the parent, and its page value is used as
        // pName.
        if (StringUtils.hasText(menuInfo.getpId())) {
            result.setpId(menuInfo.getpId());
            result.setpName(menuInfo.getpName());
        } else {
            result.setpId(menuInfo.getMenuId());
            result.setpName(menuInfo.getPage());
        }
        return result;
    }

    /**
     * 保存菜单
     *
     * @param params 菜单信息
     */
    public void saveMenu(MenuInfo params) {
        if (StringUtils.hasText(params.getMenuId())) {
            menuMapper.updateByPrimaryKeySelective(params);
        } else {
            // New menus always start with status "Y".
            params.setStatus("Y");
            params.setMenuId(menuMapper.selectSeqId());
            menuMapper.insert(params);
        }
    }

    /**
     * 查询菜单权限列表
     *
     * @param params 搜索参数
     * @return 菜单权限列表
     */
    public PageInfo<MenuPerm> selectMenuPermList(MenuPerm params) {
        // startPage applies to the next query on this thread, so it must run immediately before
        // the mapper call.
        PageHelper.startPage(params.getPageNum(), params.getPageSize());
        return new PageInfo<>(menuMapper.selectMenuPermList(params));
    }

    /**
     * 查询菜单权限信息
     *
     * @param permId 权限ID
     * @return 菜单权限信息
     */
    public MenuPerm selectMenuPermInfo(String permId) {
        return menuPermMapper.selectByPrimaryKey(permId);
    }

    /**
     * 保存菜单权限
     *
     * @param params 菜单权限
     */
    public void saveMenuPerm(MenuPerm params) {
        if (StringUtils.hasText(params.getPermId())) {
            menuPermMapper.updateByPrimaryKeySelective(params);
        } else {
            params.setPermId(menuPermMapper.selectSeqId());
            menuPermMapper.insert(params);
        }
    }

    /**
     * 删除菜单权限
     *
     * @param permId 菜单权限ID
     */
    public void delMenuPerm(String permId) {
        menuPermMapper.deleteByPrimaryKey(permId);
    }
}
