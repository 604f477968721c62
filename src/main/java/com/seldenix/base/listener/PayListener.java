package com.seldenix.base.listener;

public interface PayListener {
    void onSuccess(String orderId, String productId, String extension, String result);

    void onFailed(String orderId, String code, String extension, String description);
}
