/*
 * Integer result codes for a request to show an ad.
 */
package com.seldenix.base;

public class ShowAdResult {
    /* 成功 */
    public static final int OK = 0;
    /* 广告正在加载中，稍后将回调返回 */
    public static final int LOADING = 1;
    /* 广告初始化错误 */
    public static final int ERROR = -1;
}
