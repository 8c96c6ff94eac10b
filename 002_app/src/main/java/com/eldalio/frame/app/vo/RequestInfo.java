/*
 * A mutable holder for per-request client details and the user number, all kept as strings with no
 * parsing or validation.
 */
package com.eldalio.frame.app.vo;

/**
 * 请求信息：客户端版本、系统、IP 及登录用户编号
 */
public class RequestInfo {
    /**
     * Each field defaults to null, so a value that is never set reads back as null rather than as
     * an empty string.
     */
    private String appVersion;
    private String osName;
    private String osVersion;
    private String ip;
    private String usrNo;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUsrNo() {
        return usrNo;
    }

    public void setUsrNo(String usrNo) {
        this.usrNo = usrNo;
    }
}
