package com.fy.utils;

import org.json.JSONObject;

public interface HttpCallback {
    void onError(String err);

    void onSuccJson(JSONObject json);

    void onSuccText(String text);
}
