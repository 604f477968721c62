/*
 * Stand-in for the jh channel SDK (sign-in and billing, not rebuilt here): its result callback.
 */
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {
    void initSuccess();

    void loginSuccess(UserInfoModel userInfoModel);

    void onError(int code, String msg);

    void createRoleSuccess();

    void paySuccess(String msg);

    void logoutSuccess();

    void setGameInfoSuccess(String msg);

    void exitSuccess();
}
