/*
 * Catches any exception a controller throws and answers with an ApiResult body, mapping the
 * exception to err_code and err_msg, then logs the request URI and the returned result.
 */
package com.eldalio.frame.core.extend;

import com.eldalio.frame.core.vo.ApiResult;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.UrlPathHelper;

@ControllerAdvice
public class GlobalExceptionHandler {
    private static final Logger logger = LoggerFactory.getLogger(GlobalExceptionHandler.class);
    private static final String ERR_CODE = "err_code";
    private static final String ERR_MSG = "err_msg";
    private static final String ERR_DETAIL = "err_detail";
    /**
     * Used only to read the request URI for the log lines.
     */
    private UrlPathHelper pathHelper = new UrlPathHelper();

    /**
     * 全局异常捕捉处理
     */
    @ResponseBody
    @ExceptionHandler(value = Exception.class)
    public ApiResult defaultErrorHandler(HttpServletRequest request, Exception e) {
        logger.info("*******************请求异常*******************");
        ApiResult result = new ApiResult();
        // 参数异常
        if(e instanceof IllegalArgumentException) {
            result.putObject(ERR_CODE, "400")
                    .putObject(ERR_MSG, e.getMessage());
        }
        // 普通异常
        else if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            result.putObject(ERR_CODE, ae.getCode())
                    .putObject(ERR_MSG, ae.getMsg());
        }
        else {
            // Method-not-supported is logged briefly without a stack trace; anything else gets a
            // full error log.
            if (e instanceof HttpRequestMethodNotSupportedException)
                logger.info(e.getMessage());
            else
                logger.error(e.getMessage(), e);

            // Any other exception maps to 500 with a fixed message and its text as err_detail. The
            // codes go only into the body; no response status is set here.
            result.putObject(ERR_CODE, "500")
                    .putObject(ERR_MSG, "服务器内部错误")
                    .putObject(ERR_DETAIL, e.getMessage());
        }
        logger.info("URL => " + pathHelper.getRequestUri(request));
        logger.info("RET => " + result);
        logger.info("*******************请求结束*******************");
        return result;
    }
}
