package com.seldenix.base.listener;

import com.seldenix.base.UserInfo;

public interface LoginListener {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onAgree(boolean agree);

    void onFailed(String code, String description);
}
