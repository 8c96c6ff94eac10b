/*
 * Model holding a task id and an isList flag, exposed through bean accessors getId, isList and
 * setList.
 */
package com.eldalio.frame.core.vo;

public class TaskVo extends BaseModel {
	public static final String LIST_KEY = "list";

	private boolean isList;

	private String id;

	public boolean isList() {
		return isList;
	}

	public void setList(boolean list) {
		isList = list;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
