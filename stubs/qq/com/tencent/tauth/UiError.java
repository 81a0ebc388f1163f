/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no public registry serves. There is no
 * QQ client here: each share answers through the listener that QQ is not installed.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
