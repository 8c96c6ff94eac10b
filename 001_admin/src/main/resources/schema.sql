create sequence seq_user_id start with 1000;

create table oper_info (
  oper_id varchar2(18) primary key,
  username varchar2(50) not null,
  password varchar2(32),
  status char(1)
);

create table role_info (
  role_id varchar2(18) primary key,
  role_name varchar2(50)
);

create table menu_info (
  menu_id varchar2(18) primary key,
  p_id varchar2(18),
  page varchar2(100),
  status char(1)
);

create table menu_perm (
  perm_id varchar2(18) primary key,
  menu_id varchar2(18),
  req_url varchar2(200),
  perm_name varchar2(100)
);

create table oper_role (
  id varchar2(18) primary key,
  oper_id varchar2(18),
  role_id varchar2(18),
  is_last char(1),
  create_at date,
  create_by varchar2(50)
);

create table role_menu (
  id varchar2(18) primary key,
  role_id varchar2(18),
  menu_id varchar2(18)
);
