package com.seldenix.base.listener;

public interface InitListener {
    void onSuccess(String result);

    void onFailed(String code, String description);
}
