/*
 * Response map that serializes to JSON, with its XML root element named "xml"; an ApiData's
 * entries can be merged in.
 */
package com.eldalio.frame.core.vo;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.eldalio.frame.core.util.JsonUtils;

import java.util.HashMap;

@JacksonXmlRootElement(localName = "xml")
public class ApiResult extends HashMap<String, Object> {
    public ApiResult putObject(String key, Object object) {
        this.put(key, object);
        return this;
    }

    public <T> T getObject(String key) {
        return (T) this.get(key);
    }

    public ApiResult addData(ApiData data) {
        // Data entries land at the top level, overwriting any result key with the same name.
        this.putAll(data);
        return this;
    }

    public String toJson() {
        return JsonUtils.toJson(this, false);
    }
}
