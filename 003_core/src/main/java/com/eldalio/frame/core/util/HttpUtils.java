/*
 * Static helpers that each send one HTTP request with a new RestTemplate and read the reply as an
 * ApiResult. Every method turns a connection failure (ResourceAccessException) or a status other
 * than 200 into an ApiException with a fixed message. getJSON, postJSON and postFile also throw an
 * ApiException carrying err_msg when the reply body contains err_code. postForm and postXml return
 * such bodies to the caller unchecked. The two postXml overloads add a Jackson XML converter and
 * can take a custom request factory.
 */
package com.eldalio.frame.core.util;

import com.eldalio.frame.core.extend.ApiException;
import com.eldalio.frame.core.vo.ApiData;
import com.eldalio.frame.core.vo.ApiResult;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.converter.xml.MappingJackson2XmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class HttpUtils {
    private static final Logger logger = LoggerFactory.getLogger(HttpUtils.class);
    /**
     * Keys of the error fields in a reply body; GlobalExceptionHandler writes the same names.
     */
    private static final String ERR_CODE = "err_code";
    private static final String ERR_MSG = "err_msg";

    /**
     * http请求 form表单 content-type: application/x-www-form-urlencoded
     * @param url       请求地址
     * @param params    form表单参数
     * @return          响应结果
     */
    public static ApiResult postForm(String url, String params) {
        logger.info("请求开始:" + url);
        logger.info("请求开始:" + params);
        // params is sent as the raw body, so it must already be url-encoded, e.g. a=1&b=2.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        HttpEntity<String> entity = new HttpEntity<>(params, headers);

        ResponseEntity<ApiResult> response;
        try {
            // RestTemplate's default error handler throws for 4xx and 5xx replies, so those
            // surface as HttpStatusCodeException rather than the ApiException below.
            response = new RestTemplate().postForEntity(url, entity, ApiResult.class);
        } catch (ResourceAccessException e) {
            logger.error(e.getMessage());
            throw new ApiException("服务器拒绝访问");
        }

        // Catches the statuses the default handler lets through, e.g. 201 or 302.
        if (response.getStatusCode() != HttpStatus.OK) {
            logger.error(response.toString());
            throw new ApiException("请求服务器异常");
        }

        // The body is returned as is; unlike getJSON, an err_code in it is not checked here.
        ApiResult result = response.getBody();

        logger.info("请求完成: " + result.toJson());
        return result;
    }

    /**
     * http请求 json
     * @param url           请求地址
     * @return              响应结果
     */
    public static ApiResult getJSON(String url) {
        logger.info("请求开始:" + url);
        ResponseEntity<ApiResult> response;
        try {
            response = new RestTemplate().getForEntity(url, ApiResult.class);
        } catch (ResourceAccessException e) {
            // Only a fixed text is logged here; the exception's own message is dropped.
            logger.error("服务器拒绝访问");
            throw new ApiException("服务器拒绝访问");
        }
        if (response.getStatusCode() != HttpStatus.OK) {
            logger.error(response.toString());
            throw new ApiException("请求服务器异常");
        }

        ApiResult result = response.getBody();

        logger.info("请求完成: " + result.toJson());
        // A reply with err_code counts as a failure: {err_code: "400", err_msg: "x"} becomes
        // ApiException("x"). err_msg must then be present, since its value is converted with
        // toString.
        if(result.containsKey(ERR_CODE)) {
            logger.error(result.toJson());
            throw new ApiException(result.get(ERR_MSG).toString());
        }

        return result;
    }

    /**
     * http请求 json
     * @param url           请求地址
     * @param data          eg.  ApiData data = new ApiData();
     *                           data.putObject("openId", openId);
     * @return              响应结果
     */
    public static ApiResult postJSON(String url, ApiData data) {
        logger.info("请求开始:" + url);
        // Logs data through its toString; the body actually sent is data.toJson().
        logger.info("请求开始:" + data);
        HttpHeaders headers = new HttpHeaders();
        // Declares a UTF-8 JSON body and asks for a UTF-8 JSON reply.
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON_UTF8));
        headers.setAcceptCharset(Arrays.asList(StandardCharsets.UTF_8));
        HttpEntity<String> entity = new HttpEntity<>(data.toJson(), headers);

        ResponseEntity<ApiResult> response;
        try {
            response = new RestTemplate().postForEntity(url, entity, ApiResult.class);
        } catch (ResourceAccessException e) {
            logger.error("服务器拒绝访问");
            throw new ApiException("服务器拒绝访问");
        }

        if (response.getStatusCode() != HttpStatus.OK) {
            logger.error(response.toString());
            throw new ApiException("请求服务器异常");
        }

        ApiResult result = response.getBody();

        logger.info("请求完成: " + result.toJson());
        // Same err_code rule as getJSON: the reply's err_msg becomes the exception message.
        if(result.containsKey(ERR_CODE)) {
            logger.error(result.toJson());
            throw new ApiException(result.get(ERR_MSG).toString());
        }

        return result;
    }

    /**
     * 单文件上传
     * @param url 上传地址
     * @param resource 文件
     * @return ApiResult
     */
    public static ApiResult postFile(String url, Resource resource) {
        // Sends the resource as a single multipart part named file; the form converter writes the
        // part boundaries.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);

        MultiValueMap<String, Object> valueMap = new LinkedMultiValueMap<>();
        valueMap.add("file", resource);
        HttpEntity<MultiValueMap<String, Object>> entity = new HttpEntity<>(valueMap, headers);

        ResponseEntity<ApiResult> response;
        try {
            response = new RestTemplate().postForEntity(url, entity, ApiResult.class);
        } catch (ResourceAccessException e) {
            logger.error("服务器拒绝访问");
            throw new ApiException("服务器拒绝访问");
        }

        if (response.getStatusCode() != HttpStatus.OK) {
            logger.error(response.toString());
            throw new ApiException("请求服务器异常");
        }

        ApiResult result = response.getBody();

        // Here the err_code check runs before the success log, so a failed reply is logged only as
        // an error.
        if(result.containsKey(ERR_CODE)) {
            logger.error(result.toJson());
            throw new ApiException(result.get(ERR_MSG).toString());
        }

        logger.info("请求完成: " + result.toJson());
        return result;
    }

    /**
     * http请求 xml
     * @param url           请求地址
     * @param data          xml对象
     * @return              响应结果
     */
    public static ApiResult postXml(String url, ApiData data) {
        // Delegates with a null factory, which keeps RestTemplate's default request factory.
        return postXml(url, data, null);
    }

    /**
     * http请求 xml
     * @param url           请求地址
     * @param data          ApiData
     * @param factory       ClientHttpRequestFactory
     * @return              响应结果
     */
    public static ApiResult postXml(String url, ApiData data, ClientHttpRequestFactory factory) {
        logger.info("请求开始:" + url);
        logger.info("请求开始:" + data);
        RestTemplate restTemplate = new RestTemplate();
        // The XML converter is appended after the default converters and accepts every media type,
        // so it reads an ApiResult from replies whose content type no earlier converter takes.
        MappingJackson2XmlHttpMessageConverter messageConverter = new MappingJackson2XmlHttpMessageConverter();
        messageConverter.setSupportedMediaTypes(Arrays.asList(MediaType.ALL));
        restTemplate.getMessageConverters().add(messageConverter);
        // A caller-supplied factory replaces the default one and controls how connections are
        // opened.
        if (factory != null)
            restTemplate.setRequestFactory(factory);

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.parseMediaType("application/xml; charset=UTF-8"));
        // The body comes from data.toXml(); the reply is not checked for err_code.
        HttpEntity<String> entity = new HttpEntity<>(data.toXml(), headers);

        ResponseEntity<ApiResult> response;
        try {
            response = restTemplate.postForEntity(url, entity, ApiResult.class);
        } catch (ResourceAccessException e) {
            logger.error("服务器拒绝访问");
            throw new ApiException("服务器拒绝访问");
        }

        if (response.getStatusCode() != HttpStatus.OK) {
            logger.error(response.toString());
            throw new ApiException("请求服务器异常");
        }

        ApiResult result = response.getBody();

        logger.info("请求完成: " + result.toJson());
        return result;
    }
}
