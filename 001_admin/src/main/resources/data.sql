-- 初始数据：管理员 admin / admin123，管理员角色及系统管理菜单
insert into oper_info (oper_id, username, password, status) values ('100000000000000001', 'admin', '0192023a7bbd73250516f069df18b500', 'Y');
insert into role_info (role_id, role_name) values ('100000000000000001', '管理员');
insert into oper_role (id, oper_id, role_id, is_last, create_at, create_by) values ('100000000000000001', '100000000000000001', '100000000000000001', 'Y', sysdate, 'admin');

insert into menu_info (menu_id, p_id, page, status) values ('100000000000000001', null, '系统管理', 'Y');
insert into menu_info (menu_id, p_id, page, status) values ('100000000000000002', '100000000000000001', '操作员管理', 'Y');
insert into menu_info (menu_id, p_id, page, status) values ('100000000000000003', '100000000000000001', '角色管理', 'Y');
insert into menu_info (menu_id, p_id, page, status) values ('100000000000000004', '100000000000000001', '菜单管理', 'Y');
insert into menu_info (menu_id, p_id, page, status) values ('100000000000000005', '100000000000000004', '菜单权限', 'Y');

insert into role_menu (id, role_id, menu_id) values ('100000000000000001', '100000000000000001', '100000000000000001');
insert into role_menu (id, role_id, menu_id) values ('100000000000000002', '100000000000000001', '100000000000000002');
insert into role_menu (id, role_id, menu_id) values ('100000000000000003', '100000000000000001', '100000000000000003');
insert into role_menu (id, role_id, menu_id) values ('100000000000000004', '100000000000000001', '100000000000000004');
insert into role_menu (id, role_id, menu_id) values ('100000000000000005', '100000000000000001', '100000000000000005');

insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000001', '100000000000000002', '/oper/list', '操作员列表');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000002', '100000000000000002', '/oper/info', '操作员信息');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000003', '100000000000000002', '/oper/save', '保存操作员');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000004', '100000000000000002', '/oper/resetPwd', '重置密码');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000005', '100000000000000002', '/oper/role', '操作员可添加角色');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000006', '100000000000000002', '/oper/role/list', '操作员角色列表');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000007', '100000000000000002', '/oper/role/save', '添加操作员角色');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000008', '100000000000000002', '/oper/role/del', '删除操作员角色');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000009', '100000000000000003', '/role/list', '角色列表');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000010', '100000000000000003', '/role/info', '角色信息');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000011', '100000000000000003', '/role/save', '保存角色');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000012', '100000000000000003', '/role/menu/list', '角色菜单列表');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000013', '100000000000000003', '/role/menu/save', '保存角色菜单');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000014', '100000000000000003', '/role/menu/perm/list', '角色权限列表');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000015', '100000000000000004', '/menu/list', '菜单列表');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000016', '100000000000000004', '/menu/add', '新增菜单信息');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000017', '100000000000000004', '/menu/info', '菜单信息');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000018', '100000000000000004', '/menu/save', '保存菜单');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000019', '100000000000000005', '/menu/perm/list', '权限列表');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000020', '100000000000000005', '/menu/perm/info', '权限信息');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000021', '100000000000000005', '/menu/perm/save', '保存权限');
insert into menu_perm (perm_id, menu_id, req_url, perm_name) values ('100000000000000022', '100000000000000005', '/menu/perm/del', '删除权限');
