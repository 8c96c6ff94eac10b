/*
 * Serializes objects to JSON strings through one shared Jackson ObjectMapper, with compact or
 * indented output.
 */
package com.eldalio.frame.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtils {
    /**
     * One mapper is reused for every call; it is created once here and never reconfigured
     * afterwards, which lets threads share it.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * 对象转json
     * @param obj       对象
     * @param pretty    是否格式化输出
     * @return          json字符串
     */
    public static String toJson(Object obj, boolean pretty) {
        try {
            return pretty ? objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(obj)
                    : objectMapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // Wraps the checked exception in a RuntimeException, so callers need no throws clause
            // but a failed serialization still propagates.
            throw new RuntimeException(e);
        }
    }
}
