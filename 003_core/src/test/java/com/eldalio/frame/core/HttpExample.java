package com.eldalio.frame.core;

import com.eldalio.frame.core.util.HttpUtils;
import com.eldalio.frame.core.vo.ApiData;

/**
 * 003_core 示例：向参数给出的地址 POST 一个 json，打印响应的 ApiResult
 * 例如运行中的管理后台的 http://localhost:8080/frame/init
 */
public class HttpExample {
    public static void main(String[] args) {
        // args[0] must be given; without it this throws ArrayIndexOutOfBoundsException.
        System.out.println(HttpUtils.postJSON(args[0], new ApiData()).toJson());
    }
}
