/*
 * Holds the parsed reply that carries an app download URL, along with package name, download and
 * open methods, and the status, msg and info outcome fields. DownUrlResponseHandler builds it with
 * fastjson. Each private field is reached only through its getter and setter pair.
 */
package com.belnelin.huluz.xianwan.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class XianwanDownUrlResult extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private String APPUrl;
    private long current_timestamp;//：服务器当前时间戳
    private String packageName;
    private int ptype ;
    private String DownType ;
    /**
     * Two declarations share this line; showTips is an int, not a boolean.
     */
    private String msg; private int showTips ;
    private String OpenMethod ;
    private int status;//： 状态返回码
    private String info;
    private String DownMethod ;
    public String getAPPUrl() {
        return APPUrl;
    }
    /**
     * Setters for the capitalised fields assign without this because the parameter name differs in
     * case, for example aPPUrl versus APPUrl.
     */
    public void setAPPUrl(String aPPUrl) {
        APPUrl = aPPUrl;
    }
    /**
     * The accessor names keep the underscore of the current_timestamp field.
     */
    public long getCurrent_timestamp() {
        return current_timestamp;
    }
    public void setCurrent_timestamp(long current_timestamp) {
        this.current_timestamp = current_timestamp;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public int getPtype() {
        return ptype;
    }
    public void setPtype(int ptype) {
        this.ptype = ptype;
    }
    public String getDownType() {
        return DownType;
    }
    public void setDownType(String downType) {
        DownType = downType;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public int getShowTips() {
        return showTips;
    }
    public void setShowTips(int showTips) {
        this.showTips = showTips;
    }
    public String getOpenMethod() {
        return OpenMethod;
    }
    public void setOpenMethod(String openMethod) {
        OpenMethod = openMethod;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    public String getDownMethod() {
        return DownMethod;
    }
    public void setDownMethod(String downMethod) {
        DownMethod = downMethod;
    }
}
