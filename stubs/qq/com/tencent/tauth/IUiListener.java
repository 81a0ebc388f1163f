/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no public registry serves. There is no
 * QQ client here: each share answers through the listener that QQ is not installed.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
