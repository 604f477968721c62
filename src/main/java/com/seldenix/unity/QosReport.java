package com.seldenix.unity;

import com.fy.utils.HttpCallback;
import com.fy.utils.HttpUtil;
import com.seldenix.base.LogUtil;

import org.json.JSONObject;

/**
 * Reports the app's start steps to the online config's qosUrl, as "?step=<name>".
 */
public class QosReport {

    public enum Step {
        Start
    }

    private String url = "";

    public void setUrl(String url) {
        this.url = url;
    }

    public void report(Step step) {
        if (url.isEmpty())
            return;
        String stepUrl = url + (url.contains("?") ? "&" : "?") + "step=" + step.name();
        HttpUtil.httpGet(stepUrl, "text", new HttpCallback() {
            @Override
            public void onError(String err) {
                LogUtil.w("qos report " + step + " failed:" + err);
            }

            @Override
            public void onSuccJson(JSONObject json) {
            }

            @Override
            public void onSuccText(String text) {
                LogUtil.d("qos report " + step + ":" + text);
            }
        });
    }
}
