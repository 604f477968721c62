/*
 * Adapts a channel interface to YYReleaseSDK: each game request stores its result callback in a
 * field and then calls the matching SDK method on the UI thread. init must run first, since it
 * creates the single ICallback passed to every later SDK call, and that callback routes SDK events
 * back to the stored callbacks. setExtraData rebuilds the shared gameInfo role record and reports
 * create-role, start-play or level-up events, while logout, pay and exit send that record.
 * Activity lifecycle hooks forward straight to the SDK.
 */
package com.jh.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;
import com.ixlefen.game.base.api.IYWChannel;
import com.ixlefen.game.base.api.IYWChannelLogout;
import com.ixlefen.game.base.api.IYWSDKLifecycle;
import com.ixlefen.game.base.api.callback.OnChannelExitCallback;
import com.ixlefen.game.base.api.callback.OnChannelInitedCallback;
import com.ixlefen.game.base.api.callback.OnChannelLoginCallback;
import com.ixlefen.game.base.api.callback.OnChannelLogoutCallback;
import com.ixlefen.game.base.api.callback.OnChannelPayCallback;
import com.ixlefen.game.base.api.consts.ExtraDataParams;
import com.ixlefen.game.tools.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class JHChannelGameSDK implements IYWChannel, IYWSDKLifecycle, IYWChannelLogout {
	
	/**
	 * Each request replaces its callback field, so only the latest caller of each kind receives
	 * the SDK result.
	 */
	private OnChannelLoginCallback loginCallback;
	private OnChannelLogoutCallback logoutCallback;
	private OnChannelExitCallback exitCallback;
	private OnChannelInitedCallback initCallback;
	private OnChannelPayCallback payCallback;
	/**
	 * Role record shared by logout, pay and exit; setExtraData replaces it and pay edits it in
	 * place.
	 */
	private GameInfo gameInfo;
    /**
     * Assigned inside init's UI-thread task and handed to every SDK call.
     */
    private ICallback iCallback;

	@Override
	public void init(final Activity activity, OnChannelInitedCallback onChannelInitedCallback) {
		this.initCallback = onChannelInitedCallback;
		// The callback is built on the UI thread and registered through sdkInit before onCreate is
		// forwarded.
		activity.runOnUiThread(() -> {
			iCallback = new ICallback() {

				@Override
				public void initSuccess() {
					if (initCallback != null){
						initCallback.onSuccess("init success");
					}
				}

				@Override
				public void loginSuccess(UserInfoModel userInfoModel) {
					// Packs sessionId, appId and pid into a JSON string for the login callback; if
					// a put fails, the keys written so far are still sent.
					JSONObject resultObj = new JSONObject();
					try {
						resultObj.put("sessionId", userInfoModel.sessionId);
						resultObj.put("appId", userInfoModel.appId);
						resultObj.put("pid", userInfoModel.pid);
					} catch (Exception e) {
						e.printStackTrace();
					}
					LogUtil.i("登陆成功, resultObj = " + resultObj);
					if (loginCallback != null) {
						loginCallback.onSuccess(resultObj.toString());
					}
				}

				@Override
				public void onError(int code, String s) {
					// Failed init, login and pay reach their waiting callbacks; the other codes are
					// only logged.
					switch (code) {

						// Logged as pay finished regardless of outcome; successful pay is reported
						// through paySuccess instead.
						case 8:
							LogUtil.e("支付完成，无关支付结果");
							break;

						case 1:
							LogUtil.e("初始化失败");
							if (initCallback != null) {
								initCallback.onError(s);
							}
							break;
						case 2:
							LogUtil.e("登陆失败");
							if (loginCallback != null) {
								// Login failure passes the SDK code along, while init and pay
								// failures pass only the message.
								loginCallback.onFailed(code, s);
							}
							break;
						case 3:
							LogUtil.e("支付失败");
							if (payCallback != null) {
								payCallback.onFailed(s);
							}
							break;
						case 4:
							LogUtil.e("创建角色失败");
							break;
						case 5:
							LogUtil.e("进入游戏角色上报失败");
							break;
						case 6:
							LogUtil.e("注销失败");
							break;
						case 7:
							LogUtil.e("退出失败");
							break;
						default:
							break;
					}
				}

				@Override
				public void createRoleSuccess() {
					LogUtil.i("create Role Success");
				}

				@Override
				public void paySuccess(String s) {
					if (payCallback != null) {
						// The SDK's string is not forwarded; the callback gets a fixed text.
						payCallback.onSuccess("支付成功");
					}
				}

				@Override
				public void logoutSuccess() {
					LogUtil.i("logout success!");
					if (logoutCallback != null) {
						logoutCallback.onComplete("logout");
					}
				}

				@Override
				public void setGameInfoSuccess(String s) {
					LogUtil.i("调用进入游戏 setGameInfo Success" + s);
				}

				@Override
				public void exitSuccess() {
					if (exitCallback != null) {
						// Only when an exit callback is waiting, the SDK is destroyed before exit
						// is reported.
						YYReleaseSDK.getInstance().onSdkDestory(activity);
						exitCallback.onComplete("退出");
					}
				}
			};
			YYReleaseSDK.getInstance().sdkInit(activity,iCallback);
			YYReleaseSDK.getInstance().onCreate(activity);
		});

	}

	@Override
	public void login(final Activity activity, JSONObject jsonObject, OnChannelLoginCallback onChannelLoginCallback) {
		this.loginCallback = onChannelLoginCallback;
		// Uses the iCallback from init, so login results reach loginCallback only after init's UI
		// task has run.
		activity.runOnUiThread(() -> YYReleaseSDK.getInstance().sdkLogin(activity,iCallback));
	}

	@Override
	public void logout(final Activity activity, JSONObject jsonObject, OnChannelLogoutCallback onChannelLogoutCallback) {
		// Logout, pay and exit send the gameInfo built by setExtraData, and an empty one before any
		// role data.
		this.logoutCallback = onChannelLogoutCallback;
		if (gameInfo == null) {
			gameInfo = new GameInfo();
		}
		activity.runOnUiThread(() -> YYReleaseSDK.getInstance().onSdkLogOut(activity,gameInfo, iCallback));
	}

	@Override
	public void pay(final Activity activity, JSONObject jsonObject, OnChannelPayCallback onChannelPayCallback) {
		this.payCallback = onChannelPayCallback;
		if (gameInfo == null) {
			gameInfo = new GameInfo();
		}
		activity.runOnUiThread(() -> {
			// Non-empty role fields from the pay request overwrite the shared gameInfo and so
			// persist into later logout and exit calls; serverId fills both zone and server id.
			String serverId = jsonObject.optString("serverId");
			String serverName = jsonObject.optString("serverName");
			String roleName = jsonObject.optString("roleName");
			String roleId = jsonObject.optString("roleId");
			String roleLevel = jsonObject.optString("roleLevel");
			if (!TextUtils.isEmpty(serverId)) {
				gameInfo.setZoneId(serverId);
				gameInfo.setServerId(serverId);
			}
			if (!TextUtils.isEmpty(serverName)) {
				gameInfo.setZoneName(serverName);
			}
			if (!TextUtils.isEmpty(roleName)) {
				gameInfo.setRoleName(roleName);
			}
			if (!TextUtils.isEmpty(roleId)) {
				gameInfo.setRoleId(roleId);
			}
			if (!TextUtils.isEmpty(roleLevel)){
				gameInfo.setRoleLevel(roleLevel);
			}

			String orderId = jsonObject.optString("sdkOrderId");
			String productId = jsonObject.optString("productId");
			String subject = jsonObject.optString("productName");
			String cpNotifyUrl = jsonObject.optString("notifyUrl");
			String extension = jsonObject.optString("extend");
			String paySign = jsonObject.optString("paySign");
			// amount must be an integer string. A missing or non-numeric value leaves 0, e.g.
			// "6.00" fails to parse and money is sent as "0".
			int priceCent = 0;
			try {
				priceCent = Integer.parseInt(jsonObject.optString("amount"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each order counts one unit, and the ratio is fixed at 10.
			GamePayInfo info = new GamePayInfo();
			info.setMoney(String.valueOf(priceCent));
			info.setCpOrderId(orderId);
			info.setExtInfo(extension);
			info.setNotifyUrl(cpNotifyUrl);
			info.setProductId(productId);
			info.setProductCount(1);
			info.setProductName(subject);
			info.setSign(paySign);
			info.setRatio("10");
			//调用支付
			YYReleaseSDK.getInstance().doPay(activity,gameInfo,info , iCallback);
		});
	}

	@Override
	public void exit(final Activity activity, JSONObject jsonObject, OnChannelExitCallback onChannelExitCallback) {
		this.exitCallback = onChannelExitCallback;
		if (gameInfo == null) {
			gameInfo = new GameInfo();
		}
		// Completion arrives through exitSuccess, which also destroys the SDK.
		activity.runOnUiThread(() -> YYReleaseSDK.getInstance().onSdkExit(activity, gameInfo, iCallback));
	}

	@Override
	public void setExtraData(final Activity activity, HashMap<String, Object> hashMap) {
		activity.runOnUiThread(() -> {
			// Each of these keys must hold a String or be absent; absent keys leave null fields.
			String roleId = (String) hashMap.get("roleId");
			String roleName = (String) hashMap.get("roleName");
			String zoneId = (String) hashMap.get("zoneId");
			String zoneName = (String) hashMap.get("zoneName");
			String roleLevel = (String) hashMap.get("roleLevel");
			String vip = (String) hashMap.get("vip");
			String balance = (String) hashMap.get("balanceNum");
			String roleCreateTime = (String) hashMap.get("roleCTime");
			String power = (String) hashMap.get("power");
			String partyRoleName = (String) hashMap.get("partyRoleName");
			String levelChangeTime = (String) hashMap.get("roleLevelMTime");
			// A fresh record replaces the old one, so fields that pay wrote earlier are dropped.
			gameInfo = new GameInfo();
			gameInfo.setZoneId(zoneId);
			gameInfo.setZoneName(zoneName);
			// A missing or empty roleId becomes "0", and zoneId also serves as the server id.
			gameInfo.setRoleId(TextUtils.isEmpty(roleId) ? "0" : roleId);
			gameInfo.setRoleName(roleName);
			gameInfo.setRoleLevel(roleLevel);
			gameInfo.setServerId(zoneId);
			gameInfo.setVipLevel(vip);//vip
			gameInfo.setRolePower(power);//角色战力
			gameInfo.setPartyName(partyRoleName);//帮派名称
			gameInfo.setBalance(balance);//角色余额
			gameInfo.setCreateTime(roleCreateTime);
			gameInfo.setLevelChangeTime(levelChangeTime);
			int type = 0;
			try {
				// Parses the value's text form, so Integer 2 and "2" both work; an absent key
				// gives "null", fails to parse and leaves type 0.
				String typeStr = String.valueOf(hashMap.get("type"));
				type = Integer.parseInt(typeStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			//上报服务器 - 创建角色
			if (type == ExtraDataParams.EXTRA_EVENT_CREATE_ROLE) {
				LogUtil.i("-------create role------");
				YYReleaseSDK.getInstance().createRole(activity,gameInfo, iCallback);
				//上报服务器 - 进入游戏
			} else if (type == ExtraDataParams.EXTRA_EVENT_START_PLAY) {
				LogUtil.i("-------start play------");
				YYReleaseSDK.getInstance().setGameInfo(activity,gameInfo, true, iCallback);
				//上报服务器 - 升级
			} else if (type == ExtraDataParams.EXTRA_EVENT_LEVEL_UP) {
				LogUtil.i("-------level up------");
				// Level-up is passed no callback, unlike the other two reports.
				YYReleaseSDK.getInstance().levelUpdate(activity, gameInfo);
			}
		});

	}

	@Override
	public void setLogout(OnChannelLogoutCallback onChannelLogoutCallback) {
		// Only stores the callback; it fires on the next logoutSuccess.
		this.logoutCallback = onChannelLogoutCallback;
	}

	@Override
	public void onStart(Activity activity) {
		YYReleaseSDK.getInstance().onSdkStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		YYReleaseSDK.getInstance().onSdkResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		YYReleaseSDK.getInstance().onSdkPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		YYReleaseSDK.getInstance().onSdkStop(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		YYReleaseSDK.getInstance().onRestart(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The Activity argument is not passed on; only the request data reaches the SDK.
		YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		YYReleaseSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onDestroy(Activity activity) {
		YYReleaseSDK.getInstance().onSdkDestory(activity);
	}

	@Override
	public boolean hasLogout(Activity activity) {
		// Reports logout as available regardless of the Activity.
		return true;
	}
}
