/*
 * Drives the admin back end end to end over HTTP on a random port. It covers login, the workspace
 * menu tree, menus and their permissions, operators, roles, role menus, upload and password
 * change. Every call goes through post, which sends JSON (or a multipart form) with the current
 * session cookie and keeps any new cookie the server sets, so calls within one test share a login.
 * Tests build their own data through newOper and newRole, which save a record and then look it up
 * by name to get its generated ID. Each test starts with no cookie, so it must log in before
 * calling protected paths.
 */
package com.eldalio.frame.admin;

import com.eldalio.frame.core.vo.ApiResult;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 通过真实服务（随机端口）调用管理后台接口，每个测试一个会话
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class AdminApplicationTest {
    /**
     * IDs the tests expect to exist already: ADMIN_ROLE is expected to be named 管理员, OPER_MENU to
     * sit under a parent named 系统管理, and MENU_MENU to hold third-level children.
     */
    private static final String ADMIN_ROLE = "100000000000000001";
    private static final String OPER_MENU = "100000000000000002";
    private static final String MENU_MENU = "100000000000000004";

    @Autowired
    private TestRestTemplate rest;
    /**
     * Cookie header sent with every request; it is empty until the server sets one, then it holds
     * only the name=value part of the latest Set-Cookie.
     */
    private String cookie = "";

    @BeforeEach
    void newSession() {
        cookie = "";
    }

    /**
     * Posts body and returns the parsed ApiResult; a LinkedMultiValueMap gets no content type so
     * the template sends it as multipart/form-data, and any other body goes as JSON.
     */
    private ApiResult post(String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.add(HttpHeaders.COOKIE, cookie);
        if (!(body instanceof LinkedMultiValueMap))
            headers.setContentType(MediaType.APPLICATION_JSON);
        ResponseEntity<ApiResult> response = rest.postForEntity(path, new HttpEntity<>(body, headers), ApiResult.class);
        if (response.getHeaders().containsKey(HttpHeaders.SET_COOKIE))
            cookie = response.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0];
        return response.getBody();
    }

    /**
     * Builds a JSON map from alternating key and value arguments, e.g. ("username", "a", "status",
     * "Y") gives {username=a, status=Y}; keys must be strings and the count even, else the cast or
     * index i + 1 throws, and with no arguments an empty object is posted.
     */
    private ApiResult post(String path, Object... keyValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            body.put((String) keyValues[i], keyValues[i + 1]);
        // The cast to Object selects the single-body overload instead of recursing into this
        // varargs one.
        return post(path, (Object) body);
    }

    private ApiResult login(String username, String password) {
        return post("/frame/login", "username", username, "password", password);
    }

    /**
     * Fails the test, printing the whole result, unless err_code equals code; otherwise returns
     * err_msg for the caller to compare.
     */
    private String errMsg(ApiResult result, String code) {
        assertEquals(code, result.get("err_code"), String.valueOf(result));
        return result.getObject("err_msg");
    }

    /** 新建操作员（初始密码 app.oper-pwd），返回其ID */
    private String newOper(String username, String status) {
        post("/oper/save", "username", username, "status", status);
        // Takes the first row of the list filtered by username as the new operator, so the
        // username must not match an earlier operator.
        List<Map<String, Object>> list = post("/oper/list", "username", username).getObject("list");
        return (String) list.get(0).get("oper_id");
    }

    private String newRole(String name) {
        post("/role/save", "role_name", name);
        List<Map<String, Object>> list = post("/role/list", "role_name", name).getObject("list");
        return (String) list.get(0).get("role_id");
    }

    /**
     * Expects 401 on a protected path without a session, an answer from /frame/init without one,
     * distinct 400 messages for a wrong password and an unknown account, and a session that ends
     * on logout.
     */
    @Test
    void loginLogoutAndAccess() {
        assertEquals("401", post("/frame/workspace").get("err_code"));
        assertNotNull(post("/frame/init").get("dict_list"), "ignore list passes without login");
        assertEquals("密码错误", errMsg(login("admin", "wrong"), "400"));
        assertEquals("账号不存在", errMsg(login("nobody", "x"), "400"));
        assertEquals("admin", login("admin", "admin123").get("username"));
        assertNull(post("/frame/workspace").get("err_code"));
        post("/frame/logout");
        assertEquals("未登录或登录信息已过期", errMsg(post("/frame/workspace"), "401"));
    }

    /**
     * An operator with status N cannot log in, nor can one with status Y but no role; both start
     * with the password 123456 the tests log in with.
     */
    @Test
    void disabledOrRoleless() {
        login("admin", "admin123");
        newOper("disabled", "N");
        newOper("roleless", "Y");
        assertEquals("账号已禁用", errMsg(login("disabled", "123456"), "400"));
        assertEquals("账号没有分配角色", errMsg(login("roleless", "123456"), "400"));
    }

    /**
     * Expects the navigation tree nested by level: level-1 entries hold level-2 children and
     * MENU_MENU holds level-3 ones; login info must not expose the password, and admin has exactly
     * one role to switch to.
     */
    @Test
    void workspaceMenuTree() {
        login("admin", "admin123");
        ApiResult workspace = post("/frame/workspace");
        List<Map<String, Object>> nav = workspace.getObject("nav_menu_list");
        assertEquals(1, nav.get(0).get("level"));
        List<Map<String, Object>> second = (List) nav.get(0).get("children");
        Map<String, Object> menuMenu = second.stream().filter(m -> MENU_MENU.equals(m.get("menu_id"))).findFirst().get();
        assertEquals(2, menuMenu.get("level"));
        assertEquals(3, ((List<Map<String, Object>>) menuMenu.get("children")).get(0).get("level"));
        assertEquals("admin", ((Map) workspace.get("login_oper_info")).get("username"));
        assertNull(((Map) workspace.get("login_oper_info")).get("password"));
        assertEquals("管理员", ((Map) workspace.get("login_role_info")).get("role_name"));
        assertEquals(1, ((List) workspace.get("switch_role_list")).size());
        assertFalse(((List) workspace.get("common_menu_list")).isEmpty());
    }

    /**
     * /menu/add returns the parent of the given menu, which then serves as p_id for a new child
     * menu; new menus default to status Y, and total drops to 0 once the only permission is
     * deleted.
     */
    @Test
    void menusAndPerms() {
        login("admin", "admin123");
        ApiResult add = post("/menu/add", "menu_id", OPER_MENU);
        assertEquals("100000000000000001", add.get("p_id"));
        assertEquals("系统管理", add.get("p_name"));
        // Without menu_id a new menu is created; the later save with menu_id renames that same
        // menu.
        post("/menu/save", "p_id", add.get("p_id"), "page", "日志管理");
        List<Map<String, Object>> menus = post("/menu/list").getObject("list");
        Map<String, Object> log = menus.stream().filter(m -> "日志管理".equals(m.get("page"))).findFirst().get();
        String logId = (String) log.get("menu_id");
        assertEquals("Y", log.get("status"));
        post("/menu/save", "menu_id", logId, "page", "操作日志");
        assertEquals("操作日志", post("/menu/info", "menu_id", logId).get("page"));
        // "0" is an ID no menu has, so info answers 400.
        assertEquals("菜单不存在", errMsg(post("/menu/info", "menu_id", "0"), "400"));

        post("/menu/perm/save", "menu_id", logId, "req_url", "/log/list", "perm_name", "日志列表");
        List<Map<String, Object>> perms = post("/menu/perm/list", "menu_id", logId).getObject("list");
        String permId = (String) perms.get(0).get("perm_id");
        assertEquals("/log/list", post("/menu/perm/info", "perm_id", permId).get("req_url"));
        post("/menu/perm/del", "perm_id", permId);
        assertEquals(0, post("/menu/perm/list", "menu_id", logId).get("total"));
    }

    @Test
    void operatorsPagedAndResetPwd() {
        login("admin", "admin123");
        String operId = newOper("paged", "Y");
        // page_size 1 limits the rows to one while total still counts every operator, at least
        // admin and the new one.
        ApiResult page = post("/oper/list", "page_num", 1, "page_size", 1);
        assertEquals(1, ((List) page.get("list")).size());
        assertTrue((Integer) page.get("total") >= 2);
        assertEquals("paged", post("/oper/info", "oper_id", operId).get("username"));
        post("/oper/save", "oper_id", operId, "status", "N");
        assertEquals("N", post("/oper/info", "oper_id", operId).get("status"));
        // Reset returns the new password in plain text, the same 123456 a new operator starts
        // with.
        assertEquals("123456", post("/oper/resetPwd", "oper_id", operId).get("password"));
    }

    /**
     * The role 文员 is granted only OPER_MENU, and clerk holds both it and ADMIN_ROLE; as clerk the
     * operator list works but the menu list answers 403 until the session switches to ADMIN_ROLE,
     * so login is expected to make 文员 the active role.
     */
    @Test
    void operatorRolesSwitchAndForbidden() {
        login("admin", "admin123");
        String operId = newOper("clerk", "Y");
        String roleId = newRole("文员");
        post("/role/menu/save", "role_id", roleId, "menu_ids", List.of(OPER_MENU));
        post("/oper/role/save", "oper_id", operId, "role_id", roleId);
        // /oper/role lists the roles that can still be added, so a role just granted must be
        // absent, and granting it again answers 400.
        List<Map<String, Object>> addable = post("/oper/role", "oper_id", operId).getObject("role_list");
        assertTrue(addable.stream().noneMatch(r -> roleId.equals(r.get("role_id"))));
        assertEquals("角色已授权", errMsg(post("/oper/role/save", "oper_id", operId, "role_id", roleId), "400"));
        post("/oper/role/save", "oper_id", operId, "role_id", ADMIN_ROLE);

        newSession();
        login("clerk", "123456");
        assertNull(post("/oper/list").get("err_code"));
        assertEquals("权限不够，请联系管理员", errMsg(post("/menu/list"), "403"));
        post("/frame/role/switch", "role_id", ADMIN_ROLE);
        assertNull(post("/menu/list").get("err_code"));
        List<Map<String, Object>> roles = post("/oper/role/list", "oper_id", operId).getObject("list");
        Map<String, Object> admin = roles.stream().filter(r -> ADMIN_ROLE.equals(r.get("role_id"))).findFirst().get();
        // is_last Y marks the current role, here ADMIN_ROLE after the switch.
        assertEquals("Y", admin.get("is_last"));
        assertEquals("管理员", admin.get("role_name"));

        // 删除当前角色后，剩下的角色成为 is_last
        post("/oper/role/del", "id", admin.get("id"));
        roles = post("/oper/role/list", "oper_id", operId).getObject("list");
        assertEquals(1, roles.size());
        assertEquals("Y", roles.get(0).get("is_last"));
    }

    @Test
    void rolesAndRoleMenus() {
        login("admin", "admin123");
        String roleId = newRole("审计");
        post("/role/save", "role_id", roleId, "role_name", "审计员");
        assertEquals("审计员", post("/role/info", "role_id", roleId).get("role_name"));
        // Saving twice checks that save replaces the role's menus rather than adding to them,
        // leaving only MENU_MENU.
        post("/role/menu/save", "role_id", roleId, "menu_ids", List.of(OPER_MENU, MENU_MENU));
        post("/role/menu/save", "role_id", roleId, "menu_ids", List.of(MENU_MENU));
        // menu_list returns all menus, and only granted ones carry a role_menu_id, which the
        // filter keeps.
        List<Map<String, Object>> menus = post("/role/menu/list", "role_id", roleId).getObject("menu_list");
        assertEquals(List.of(MENU_MENU), menus.stream().filter(m -> m.get("role_menu_id") != null).map(m -> m.get("menu_id")).collect(Collectors.toList()));
        // An empty menu list is refused with 400.
        assertEquals("角色菜单不能为空", errMsg(post("/role/menu/save", "role_id", roleId, "menu_ids", List.of()), "400"));

        // oper_perm is Y for permissions of a granted menu and absent for a menu no longer
        // granted.
        List<Map<String, Object>> perms = post("/role/menu/perm/list", "role_id", roleId, "menu_id", MENU_MENU).getObject("list");
        assertEquals("Y", perms.get(0).get("oper_perm"));
        perms = post("/role/menu/perm/list", "role_id", roleId, "menu_id", OPER_MENU).getObject("list");
        assertNull(perms.get(0).get("oper_perm"));
    }

    @Test
    void uploadStoresTheFile() throws Exception {
        login("admin", "admin123");
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no filename of its own; overriding getFilename makes the part go
        // out as a file named a.txt rather than a plain field.
        form.add("file", new ByteArrayResource("hello".getBytes()) {
            @Override
            public String getFilename() {
                return "a.txt";
            }
        });
        // The returned url is a file: URI of the stored copy, so the test reads it back from disk.
        String url = post("/frame/upload", form).getObject("url");
        assertEquals("hello", Files.readString(Paths.get(URI.create(url))));
        // A form without a file part answers 500.
        assertEquals("500", post("/frame/upload", new LinkedMultiValueMap<>()).get("err_code"));
    }

    @Test
    void changePassword() {
        login("admin", "admin123");
        String operId = newOper("changer", "Y");
        // The operator needs a role, or login is refused as in disabledOrRoleless.
        post("/oper/role/save", "oper_id", operId, "role_id", ADMIN_ROLE);
        newSession();
        login("changer", "123456");
        // Each failing call varies one input: first a mismatched confirmation with the right old
        // password, then a wrong old password with a matching confirmation.
        assertEquals("确认密码输入不一致", errMsg(post("/frame/password/change", "old_pwd", "123456", "new_pwd", "a1", "confirm_pwd", "a2"), "400"));
        assertEquals("旧密码错误", errMsg(post("/frame/password/change", "old_pwd", "bad", "new_pwd", "a1", "confirm_pwd", "a1"), "400"));
        assertNull(post("/frame/password/change", "old_pwd", "123456", "new_pwd", "a1", "confirm_pwd", "a1").get("err_code"));
        // A fresh session shows the new password works on a new login.
        newSession();
        assertEquals("changer", login("changer", "a1").get("username"));
    }
}
