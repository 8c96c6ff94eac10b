/*
 * Starts a small local HTTP server and checks that HttpUtils sends forms, JSON, files and XML
 * correctly. It also checks that error replies and refused connections become ApiException. The
 * /echo handler returns the request's method, Content-Type and body as JSON, so each test reads
 * back exactly what was sent. The server is shared by all tests, started once before them and
 * stopped after.
 */
package com.eldalio.frame.core;

import com.eldalio.frame.core.extend.ApiException;
import com.eldalio.frame.core.util.HttpUtils;
import com.eldalio.frame.core.vo.ApiData;
import com.eldalio.frame.core.vo.ApiResult;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;

import static org.junit.jupiter.api.Assertions.*;

class HttpUtilsTest {
    private static HttpServer server;
    private static String base;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 回显请求的方法、类型和内容
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // String.valueOf turns a missing Content-Type into "null", since Map.of rejects null
            // values.
            reply(exchange, "application/json", new ObjectMapper().writeValueAsString(Map.of("method", exchange.getRequestMethod(),
                    "type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")), "body", body)));
        });
        // The error comes with status 200, so the exception the tests expect can only come from
        // err_code in the body.
        server.createContext("/err", exchange -> reply(exchange, "application/json", "{\"err_code\":\"40001\",\"err_msg\":\"签名错误\"}"));
        server.createContext("/xml", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // got is true only when the body starts with <xml> and contains the open_id element,
            // which checks how ApiData is written as XML.
            reply(exchange, "application/xml", "<xml><return_code>SUCCESS</return_code><got>" + (body.startsWith("<xml>") && body.contains("<open_id>o1</open_id>")) + "</got></xml>");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + ";charset=UTF-8");
        // The exact length is announced before the body is written, and close ends the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @Test
    void callsReachTheServer() {
        ApiResult form = HttpUtils.postForm(base + "/echo", "a=1&b=2");
        assertEquals("a=1&b=2", form.get("body"));
        assertTrue(form.<String>getObject("type").startsWith("application/x-www-form-urlencoded"));

        assertEquals("GET", HttpUtils.getJSON(base + "/echo").get("method"));

        ApiResult json = HttpUtils.postJSON(base + "/echo", new ApiData().putObject("open_id", "o1"));
        assertEquals("{\"open_id\":\"o1\"}", json.get("body"));

        ByteArrayResource file = new ByteArrayResource("hello".getBytes()) {
            @Override
            public String getFilename() {
                return "a.txt";
            }
        };
        ApiResult upload = HttpUtils.postFile(base + "/echo", file);
        assertTrue(upload.<String>getObject("type").startsWith("multipart/form-data"));
        assertTrue(upload.<String>getObject("body").contains("name=\"file\"; filename=\"a.txt\""));

        // ApiData.toXml() 以 xml 为根节点
        ApiResult xml = HttpUtils.postXml(base + "/xml", new ApiData().putObject("open_id", "o1"));
        assertEquals("SUCCESS", xml.get("return_code"));
        // XML values are text, so got is compared as the string "true".
        assertEquals("true", xml.get("got"));
    }

    @Test
    void errorsBecomeApiException() throws IOException {
        ApiException e = assertThrows(ApiException.class, () -> HttpUtils.postJSON(base + "/err", new ApiData()));
        // getMsg carries the err_msg from the reply body.
        assertEquals("签名错误", e.getMsg());
        assertThrows(ApiException.class, () -> HttpUtils.getJSON(base + "/err"));

        int closed;
        // Binding port 0 and closing the socket yields a port with very likely nothing listening,
        // so connecting there is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        e = assertThrows(ApiException.class, () -> HttpUtils.getJSON("http://127.0.0.1:" + closed + "/"));
        assertEquals("服务器拒绝访问", e.getMsg());
    }
}
