/*
 * Turns per-channel result codes into a normalized code and a readable message. The constructor
 * registers one code per ChannelType in errorCodes, and getProcessedErrorCode collapses that
 * registered code to -1 while passing every other code through. getErrorMessage uses a
 * caller-supplied message when there is one. Otherwise it falls back to the switch table for that
 * channel, which gives a fixed text for each known code and "其他错误" for the rest. The instance from
 * getInstance is shared, and errorCodes is written only in the constructor.
 */
package com.ixlefen.game.tools;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ErrorCodeUtil {

    /**
     * Maps each channel to the one code that getProcessedErrorCode rewrites to -1; in the message
     * tables these codes read 用户取消操作 (-100 for CHANNEL_DOUYU) and 用户取消登录 (6002 for
     * CHANNEL_BILIBILI).
     */
    private final Map<ChannelType, Integer> errorCodes = new HashMap<>();
    private final static String TAG = "ErrorCodeUtil";

    private static ErrorCodeUtil instance;
    /**
     * Creates the instance on the first call; the second null check inside the lock stops a thread
     * that waited on the lock from creating another one.
     */
    public static ErrorCodeUtil getInstance() {
        if (instance == null) {
            synchronized (ErrorCodeUtil.class) {
                if (instance == null) {
                    instance = new ErrorCodeUtil();
                }
            }
        }
        return instance;
    }

    public enum ChannelType {
        CHANNEL_DOUYU,
        CHANNEL_BILIBILI,
    }

    public ErrorCodeUtil () {
        errorCodes.put(ChannelType.CHANNEL_DOUYU, -100);
        errorCodes.put(ChannelType.CHANNEL_BILIBILI, 6002);
    }

    /**
     * Objects.equals compares the boxed map value with the autoboxed code by value, so a source
     * with no entry, such as null, yields null and never matches. For example, (6002,
     * CHANNEL_BILIBILI) returns -1, while (6002, CHANNEL_DOUYU) compares -100 with 6002 and
     * returns 6002 unchanged.
     */
    public int getProcessedErrorCode(int code, ErrorCodeUtil.ChannelType source) {
        if (Objects.equals(errorCodes.get(source), code)) {
            return -1;
        }
        return code;
    }

    /**
     * A non-empty errmsg is returned as it is and not logged; only the table lookup path logs.
     * With a null source neither branch runs, so the original null or empty errmsg is logged and
     * returned.
     */
    public String getErrorMessage(int code, String errmsg, ErrorCodeUtil.ChannelType source) {
        if (!TextUtils.isEmpty(errmsg)) {
            return errmsg;
        }
        if (source == ErrorCodeUtil.ChannelType.CHANNEL_DOUYU) {
            errmsg = getDouyuErrorMessage(code);
        } else if (source == ErrorCodeUtil.ChannelType.CHANNEL_BILIBILI) {
            errmsg = getBilibiliErrorMessage(code);
        }
        LogUtil.d(TAG, errmsg);
        return errmsg;
    }

    /**
     * Unknown codes, 0 included, fall to the default text. Codes 3001 and 3002 share one message
     * by falling through, and distinct codes such as 500003 and 500019 map to the same text.
     */
    private String getBilibiliErrorMessage(int code) {
        switch (code) {
            case -10001:
                return "Json解析异常";
            case -900:
                return "游客注册关闭";
            case -707:
                return "注册过频繁";
            case -662:
                return "登录的RSA过期";
            case -628:
                return "被泄露过的密码";
            case -624:
                return "激活次数超过限制";
            case -621:
                return "邮箱格式不合法";
            case -444:
                return "服务端维护中";
            case -400:
                return "请求错误(参数不合法，请求方式不正确)";
            case -103:
                return "积分不足";
            case -104:
                return "硬币不足";
            case -5:
                return "订单参数签名错误，即order_sign参数值错误，请参考《bilibili游戏服务端接口文档》的2.2.3的订单参数加签规则";
            case -3:
                return "无效的API签名(程序错误)";
            case -2:
                return "无效的登录Token(登录已过期)";
            case -1:
                return "AppKey不存在或者已封禁";
            case -105:
                return "与验证码图片不匹配";
            case 1000:
                return "支付失败";
            case 2001:
                return "服务器返回数据异常/网络未连接";
            case 2002:
                return "网络未连接";
            case 3001:
            case 3002:
                return "用户未登录或登录已超时";
            case 3003:
                return "注销失败";
            case 6001:
                return "用户取消注册";
            case 6002:
                return "用户取消登录";
            case 7004:
                return "查单超时";
            case 7005:
                return "uid不统一支付失败";
            case 7201:
                return "uid与SDK当前登录账号不匹配，请尝试重新登录";
            case 8001:
                return "支付前请先调用nofiyZone方法通知区服，并确保与支付参数相符";
            case 60005:
                return "熔断";
            case 60006:
                return "限流";
            case 900001:
                return "主站未知错误";
            case 900000:
                return "服务器连接失败";
            case 600000:
                return "服务器请求配置错误";
            case 500025:
                return "今日验证码发送次数已达上限";
            case 500024:
                return "密码不安全，请提高密码强度";
            case 500023:
                return "密码错误";
            case 500022:
                return "昵称已存在";
            case 500021:
                return "昵称过长";
            case 500020:
                return "昵称或者密码过短";
            case -102:
                return "帐号已封禁";
            case 500019:
                return "用户名不存在";
            case 500018:
                return "添加订单失败";
            case 500017:
                return "验证号发送失败";
            case 500016:
                return "电话已存在";
            case 500015:
                return "电话号码不合法";
            case 500014:
                return "无效的激活码(非此游戏)";
            case 500013:
                return "激活失败，激活码可能已被使用";
            case 500012:
                return "该游戏不需要激活";
            case 500011:
                return "激活码已被使用";
            case 500010:
                return "无效的激活码";
            case 500009:
                return "邮箱已注册";
            case 500008:
                return "用户名已存在";
            case 500007:
                return "用户名不合法";
            case 500006:
                return "密码过短";
            case 500005:
                return "用户名过长";
            case 500004:
                return "密码错误次数过多";
            case 500003:
                return "用户名不存在";
            case 500002:
                return "密码错误";
            case 500001:
                return "游戏处于封测，账号未激活";
            case 91001:
                return "关闭登录";
            case -101:
                return "未登录";
            case -203:
                return "网站功能";
            case -202:
                return "抽奖已结束";
            case -201:
                return "抽奖还未开始";
            case -503:
                return "服务器调用太快";
            case -502:
                return "服务器API错误";
            case -501:
                return "服务器系统错误";
            case -500:
                return "服务器内部错误";
            case -403:
                return "拒绝访问(未登录，或用户权限不足)";
            case -404:
                return "请求的内容不存在";
            case -14:
                return "游戏预下线，已关闭充值";
            case -15:
                return "游客充值关闭";
            default:
                return "其他错误";
        }
    }

    /**
     * The default label sits before the last three cases, but Java matches a switch by value
     * whatever the label order, so -102, -103 and -104 still reach their own messages and only
     * other codes get the default.
     */
    private String getDouyuErrorMessage(int code) {
        switch (code) {
            case -100:
                return "用户取消操作";
            default:
                return "其他错误";
            case -102:
                return "参数非法";
            case -103:
                return "http接口返回数据异常";
            case -104:
                return "网络环境异常";
        }
    }
}
