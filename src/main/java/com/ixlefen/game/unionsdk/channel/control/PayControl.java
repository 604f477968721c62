/*
 * Places an order with the union server, then hands it to the channel SDK for payment. pay first
 * starts a separate check for unconsumed Huawei purchases, then sends the order data to the
 * server, copies the returned order id, order info, signature and notify URL into that same data
 * object, and passes it to channelPay. channelPay maps the channel's success, failure and cancel
 * onto ControlResult and the report calls. The Huawei check and its order fill only log and
 * report, never touching the caller's result.
 */
package com.ixlefen.game.unionsdk.channel.control;

import android.app.Activity;

import com.ixlefen.game.base.api.IYWChannel;
import com.ixlefen.game.base.api.IYWCheckHuaweiPay;
import com.ixlefen.game.base.api.callback.OnChannelPayCallback;
import com.ixlefen.game.base.api.callback.OnCheckAppPurchaseDataCallback;
import com.ixlefen.game.tools.LogUtil;
import com.ixlefen.game.tools.ad.YWRYAdControl;
import com.ixlefen.game.tools.net.NetResponseCallback;
import com.ixlefen.game.tools.report.YWReportAction;
import com.ixlefen.game.unionsdk.net.HttpRequest;
import com.ixlefen.game.unionsdk.utils.UnionReportUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayControl {
    /**
     * Lazily created single instance shared by all callers.
     */
    private static PayControl instance;

    public static synchronized PayControl getInstance() {
        if (instance == null) {
            instance = new PayControl();
        }
        return instance;
    }

    public void pay(Activity activity, IYWChannel channel, JSONObject data, ControlResult result) {
        //上报华为是否可以获取补单
        checkChannelPay(activity, channel);
        YWReportAction.getInstance().reportLog("start_pay","pay","success",0,data);
        // The caller's data object is sent, then extended in place with the server's fields, so
        // those keys stay on it afterwards.
        HttpRequest.getInstance().unionPay(data.toString(), new NetResponseCallback() {
            @Override
            public void onSuccess(String param) {
                try {

                    JSONObject jsonObject = new JSONObject(param);
                    // Server fields are renamed to camel-case keys, e.g. order_id becomes
                    // sdkOrderId and notify_url becomes notifyUrl.
                    data.put("sdkOrderId", jsonObject.optString("order_id"));
                    data.put("orderInfo", jsonObject.optString("orderInfo"));
                    String sign_info = jsonObject.optString("sign_info");
                    data.put("signInfo", sign_info);
                    // sign_info is itself a JSON string; if it does not parse, paySign is left out
                    // but the order still goes to the channel.
                    try {
                        JSONObject object = new JSONObject(sign_info);
                        String sign = object.optString("sign");
                        data.put("paySign", sign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    data.put("notifyUrl", jsonObject.optString("notify_url"));
                    channelPay(activity,channel,data,result);
                    // payWay and the Reyun order data are set only after channelPay has been
                    // called with the same object.
                    data.put("payWay", "1");
                    YWRYAdControl.get().setOrderData(data);
                    YWReportAction.getInstance().reportLog("union_pay_order_success","pay","success",0,data);
                } catch (Exception e) {
                    // Any exception in the steps above is reported as code -1.
                    result.onError(-1, e.toString());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Order creation failure passes the server's code through and records a
                // charge-fail node.
                result.onError(errorCode, errorMsg);
                UnionReportUtils.getInstance().ChargeStartReport(UnionReportUtils.NODE_CHARGE_FAIL, UnionReportUtils.REPORT_ERROR, false);
                YWReportAction.getInstance().reportLog("union_pay_order_fail","pay", "下单失败 code："+errorCode+" message："+errorMsg, 0, data);
            }
        });
    }

    private void checkChannelPay(Activity context, IYWChannel channel) {
        //补单上报
        if (channel instanceof IYWCheckHuaweiPay) {
            IYWCheckHuaweiPay pay = (IYWCheckHuaweiPay) channel;
            pay.checkAppPurchaseData(context, new OnCheckAppPurchaseDataCallback() {
                @Override
                public void onSuccess(List<String> appPurchaseDatas, List<String> inAppSignatures) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Only the purchase data is reported; the signatures are logged but not
                        // sent.
                        jsonObject.put("appPurchaseList", appPurchaseDatas.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtil.d(PayControl.class.getName(), "appPurchaseDatas:" + appPurchaseDatas + " inAppSignatures:" + inAppSignatures.toString());
                    YWReportAction.getInstance().reportLog("huawei_pay_not_consume", "pay", "华为消费失败", -20005, jsonObject);
                    // The purchase list is sent to the server in its toString form to fill the
                    // missing orders.
                    huaweiComplementPay(appPurchaseDatas);
                }

                // A failed check is ignored.
                @Override
                public void onFail() {

                }
            });
        }
    }


    /**
     * Uses no instance state; its outcome is only logged.
     */
    private static void huaweiComplementPay(List<String> appPurchaseDatas) {
        HttpRequest.getInstance().huaweiFillOrder(appPurchaseDatas.toString(), new NetResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                LogUtil.d(PayControl.class.getName(), "huawei fill order success:" + msg);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LogUtil.e(PayControl.class.getName(), "huawei fill order failed:[" + errorCode + "]" + errorMsg);
            }
        });
    }

    /**
     * Also callable directly with prepared order data; the pay-open node is reported before the
     * channel is invoked.
     */
    public void channelPay(Activity activity, IYWChannel channel, JSONObject data, ControlResult result) {
        UnionReportUtils.getInstance().ChargeStartReport(UnionReportUtils.NODE_PAY_OPEN, UnionReportUtils.REPORT_SUCCESS, true);
        channel.pay(activity, data, new OnChannelPayCallback() {
            @Override
            public void onSuccess(String msg) {
                result.onSuccess(0, msg);
                YWReportAction.getInstance().reportPayLog("channel_pay_success", "pay", 0);

            }

            // Failure and cancel both give the caller -1 and the same charge-fail node; only the
            // report codes -20001 and -20002 tell them apart.
            @Override
            public void onFailed(String errorMsg) {
                result.onError(-1, errorMsg);
                YWReportAction.getInstance().reportPayLog("channel_pay_fail", "pay fail："+errorMsg, -20001);
                UnionReportUtils.getInstance().ChargeStartReport(UnionReportUtils.NODE_PAY_FAIL, UnionReportUtils.REPORT_ERROR, false);

            }

            @Override
            public void onCanceled(String errorMsg) {
                result.onError(-1, errorMsg);
                YWReportAction.getInstance().reportPayLog("channel_pay_cancel", "pay cancel："+errorMsg, -20002);
                UnionReportUtils.getInstance().ChargeStartReport(UnionReportUtils.NODE_PAY_FAIL, UnionReportUtils.REPORT_ERROR, false);
            }
        });
    }

}
