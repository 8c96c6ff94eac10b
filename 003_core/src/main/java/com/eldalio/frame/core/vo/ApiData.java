/*
 * A string-keyed map for API response data, filled by chained puts and rendered as JSON or XML
 * through the project's utility classes.
 */
package com.eldalio.frame.core.vo;

import com.eldalio.frame.core.util.JsonUtils;
import com.eldalio.frame.core.util.XmlUtils;

import java.util.HashMap;

/**
 * api响应消息中的数据内容
 */
public class ApiData extends HashMap<String, Object> {

    public ApiData putObject(String key, Object object) {
        this.put(key, object);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key) {
        // The cast is unchecked, so a wrong target type fails with a ClassCastException at the
        // caller, not here.
        return (T) this.get(key);
    }

    public String toJson() {
        return JsonUtils.toJson(this, false);
    }

    public String toXml() {
        return XmlUtils.toXml(this);
    }
}
