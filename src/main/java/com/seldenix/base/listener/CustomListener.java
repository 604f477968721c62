package com.seldenix.base.listener;

public interface CustomListener {
    void onResult(String result);
}
