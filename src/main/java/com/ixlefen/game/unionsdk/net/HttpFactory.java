/*
 * Creates request objects and hands them to thread pools, so network calls run off the caller's
 * thread. Each method builds a PostNetwork or GetNetwork and may attach headers. It then either
 * executes the request at once on ThreadPool.getInstance(0) or schedules it on the scheduled pool.
 * Every POST built here passes false for isRefreshToken, and the caller learns the result only
 * through the callback.
 */
package com.ixlefen.game.unionsdk.net;

import com.ixlefen.game.tools.excutor.ThreadPool;
import com.ixlefen.game.tools.net.NetResponseCallback;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求工厂类
 */

public class HttpFactory {


    private static HttpFactory instance;
    public static final int REPORT_METHOD_ID = 1501;

    /**
     * Creates the single instance on first use, checking again inside the lock so two threads
     * racing past the first check cannot both create one.
     */
    public static HttpFactory getInstance() {
        if (instance == null) {
            synchronized (HttpFactory.class) {
                if (instance == null) {
                    instance = new HttpFactory();
                }
            }
        }
        return instance;
    }

    private HttpFactory() {
    }

    /**
     * 不带token的post请求
     */
    public void postReportRequest(String url, String data, Map<String, String> headParams, NetResponseCallback netCallback) {
        // Report requests always use REPORT_METHOD_ID with observer id 0, whatever endpoint the
        // URL names.
        PostNetwork post = new PostNetwork(url, REPORT_METHOD_ID, 0, false, data, netCallback);
        post.setExtraHeader(headParams);
        ThreadPool.getInstance(0).execute(post);
    }


    /**
     * 不带token的延时post请求，delay单位为秒
     */
    public void postDelayRequest(String url, String data, Map<String, String> headParams, int delay, NetResponseCallback netCallback) {
        PostNetwork post = new PostNetwork(url, REPORT_METHOD_ID, 0, false, data, netCallback);
        post.setExtraHeader(headParams);
        // The delay counts in seconds, so a delay of 5 waits five seconds before the request
        // starts.
        ThreadPool.getScheduledInstance().schedule(post, delay, TimeUnit.SECONDS);
    }


    /**
     * Unlike the report methods, apiId and storeId come from the caller and no extra headers are
     * set.
     */
    public void postRequestNotToken(String url, int apiId, int storeId, String data, NetResponseCallback netCallback) {
        PostNetwork post = new PostNetwork(url, apiId, storeId, false, data, netCallback);
        ThreadPool.getInstance(0).execute(post);
    }

    /**
     * Sends without extra headers; HttpRequest uses the overload below to add its own.
     */
    public void getRequest(String url, NetResponseCallback netCallback) {
        GetNetwork get = new GetNetwork(url, netCallback);
        ThreadPool.getInstance(0).execute(get);
    }

    public void getRequest(String url, Map<String, String> headParams, NetResponseCallback netCallback) {
        GetNetwork get = new GetNetwork(url, netCallback);
        get.setExtraHeader(headParams);
        ThreadPool.getInstance(0).execute(get);
    }

}
