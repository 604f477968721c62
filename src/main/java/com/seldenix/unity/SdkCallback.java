package com.seldenix.unity;

import com.seldenix.base.LogUtil;
import com.seldenix.base.UserInfo;
import com.seldenix.base.listener.AntiAddictionListener;
import com.seldenix.base.listener.BindAccountListener;
import com.seldenix.base.listener.BindPhoneListener;
import com.seldenix.base.listener.CustomListener;
import com.seldenix.base.listener.DeleteAccountListener;
import com.seldenix.base.listener.ExitListener;
import com.seldenix.base.listener.InitListener;
import com.seldenix.base.listener.InviteListener;
import com.seldenix.base.listener.LaunchReviewFlowListener;
import com.seldenix.base.listener.LoginListener;
import com.seldenix.base.listener.LogoutListener;
import com.seldenix.base.listener.PayListener;
import com.seldenix.base.listener.PushListener;
import com.seldenix.base.listener.QueryNoticesListener;
import com.seldenix.base.listener.QueryProductsListener;
import com.seldenix.base.listener.QueryQuestionnaireListener;
import com.seldenix.base.listener.RegAccountListener;
import com.seldenix.base.listener.RequestServersListener;
import com.seldenix.base.listener.RewardedVideoListener;
import com.seldenix.base.listener.ShareListener;
import com.seldenix.base.listener.SwitchAccountListener;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The XSdk listeners of MainActivity. Each result goes to the game as one message
 * {"type": MsgType, "code": 0 on success, "data": ...} to the game object "XSdk".
 */
public class SdkCallback {
    private static final String GAME_OBJECT = "XSdk";
    private static final String GAME_METHOD = "OnSdkCallback";

    private boolean inited = false;
    private boolean logined = false;

    public SdkCallback(MainActivity activity) {
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isLogined() {
        return logined;
    }

    private void send(int type, int code, Object data) {
        try {
            JSONObject msg = new JSONObject();
            msg.put("type", type);
            msg.put("code", code);
            msg.put("data", data);
            LogUtil.d("to game: " + msg);
            UnityPlayer.UnitySendMessage(GAME_OBJECT, GAME_METHOD, msg.toString());
        } catch (Exception e) {
            LogUtil.e("send to game failed:" + e);
        }
    }

    private JSONObject failure(String code, String description) {
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
            data.put("description", description);
        } catch (Exception ignored) {
        }
        return data;
    }

    public InitListener initListener = new InitListener() {
        @Override
        public void onSuccess(String result) {
            inited = true;
            send(MsgType.INIT_SDK, 0, result);
        }

        @Override
        public void onFailed(String code, String description) {
            inited = false;
            send(MsgType.INIT_SDK, 1, failure(code, description));
        }
    };

    public LoginListener loginListener = new LoginListener() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            logined = true;
            try {
                JSONObject data = new JSONObject();
                data.put("userId", userInfo.getUserId());
                data.put("token", userInfo.getToken());
                data.put("rawData", userInfo.getRawData());
                send(MsgType.LOGIN, 0, data);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onCancel() {
            send(MsgType.LOGIN, 2, "cancel");
        }

        @Override
        public void onAgree(boolean agree) {
            send(MsgType.LOGIN, agree ? 0 : 1, "agree:" + agree);
        }

        @Override
        public void onFailed(String code, String description) {
            send(MsgType.LOGIN, 1, failure(code, description));
        }
    };

    public LogoutListener logoutListener = new LogoutListener() {
        @Override
        public void onSuccess(String params) {
            logined = false;
            send(MsgType.LOGOUT, 0, params);
        }

        @Override
        public void onFailed(String code, String description) {
            send(MsgType.LOGOUT, 1, failure(code, description));
        }

        @Override
        public void setLogout() {
            logined = false;
        }
    };

    public PayListener payListener = new PayListener() {
        @Override
        public void onSuccess(String orderId, String productId, String extension, String result) {
            send(MsgType.PAY, 0, result);
        }

        @Override
        public void onFailed(String orderId, String code, String extension, String description) {
            send(MsgType.PAY, 1, failure(code, description));
        }
    };

    public ExitListener exitListener = new ExitListener() {
        @Override
        public void onExit() {
            send(MsgType.EXIT, 0, "");
        }
    };

    public CustomListener customListener = new CustomListener() {
        @Override
        public void onResult(String result) {
            send(MsgType.CUSTOM, 0, result);
        }
    };

    public QueryNoticesListener queryNoticesListener = new QueryNoticesListener() {
        @Override
        public void onSuccess(List<Notice> notices, String raw) {
            try {
                JSONArray list = new JSONArray();
                for (Notice notice : notices) {
                    JSONObject item = new JSONObject();
                    item.put("id", notice.id);
                    item.put("category", notice.category);
                    item.put("title", notice.title);
                    item.put("content", notice.content);
                    item.put("is_top", notice.is_top);
                    item.put("start_date", notice.start_date);
                    item.put("end_date", notice.end_date);
                    list.put(item);
                }
                send(MsgType.QUERY_NOTICES, 0, list);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onFailed(String code, String description) {
            send(MsgType.QUERY_NOTICES, 1, failure(code, description));
        }
    };

    public SwitchAccountListener switchAccountListener = new SwitchAccountListener() {
    };
    public ShareListener shareListener = new ShareListener() {
    };
    public RequestServersListener requestServersListener = new RequestServersListener() {
    };
    public AntiAddictionListener antiAddictionListener = new AntiAddictionListener() {
    };
    public InviteListener inviteListener = new InviteListener() {
    };
    public BindPhoneListener bindPhoneListener = new BindPhoneListener() {
    };
    public DeleteAccountListener deleteAccountListener = new DeleteAccountListener() {
    };
    public QueryProductsListener queryProductsListener = new QueryProductsListener() {
    };
    public QueryQuestionnaireListener queryQuestionnaireListener = new QueryQuestionnaireListener() {
    };
    public RegAccountListener regAccountListener = new RegAccountListener() {
    };
    public PushListener pushListener = new PushListener() {
    };
    public RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {
    };
    public LaunchReviewFlowListener launchReviewFlowListener = new LaunchReviewFlowListener() {
    };
    public BindAccountListener bindAccountListener = new BindAccountListener() {
    };
}
