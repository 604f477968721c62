package com.seldenix.base.listener;

public interface LogoutListener {
    void onSuccess(String params);

    void onFailed(String code, String description);

    void setLogout();
}
