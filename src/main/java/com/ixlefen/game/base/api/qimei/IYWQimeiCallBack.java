/*
 * Delivers the qmi string to a caller once IYWQimeiProvider dispatches it.
 */
package com.ixlefen.game.base.api.qimei;

public interface IYWQimeiCallBack {
    void onSuccess(String qmi);
}
