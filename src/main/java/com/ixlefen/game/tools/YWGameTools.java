/*
 * Holds the game's SDK settings for the whole process. init records the context, game id, release
 * flag, SDK version and channel id, and starts the logger and both report singletons; after that,
 * the getters serve these values to other code. The other setters hold values set later, such as
 * sub-channel, scan-code payment status and customer details. Static helpers wrap data for the RSA
 * encryption switch, read channel parameters from a raw resource and build result-message JSON.
 */
package com.ixlefen.game.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ixlefen.game.base.api.consts.HttpErrorCode;
import com.ixlefen.game.tools.report.YWReportAction;
import com.ixlefen.game.tools.report.YWReportLife;

import org.json.JSONException;
import org.json.JSONObject;

public class YWGameTools {
  private boolean isRelease;
  private int gameId;
  private int channelId, subChannelId;
  private String sdkVersion;
  private Context context;

  public static final String APP_SDK_VERSION = "v1.0.0";
  public static YWGameTools instance;
  private int scanCodePayStatus;
  private String customerNumber;
  private int customerHideStatus = -1;// -1表示未设置

  /**
   * Creates the shared instance on first call; its fields stay at their defaults until init runs.
   */
  public static YWGameTools getInstance(){
  if(instance == null){
   instance = new YWGameTools();
  }
  return instance;
 }

  /**
   * Until this runs, the getters return defaults (0, null, false). subChannelId is not set here
   * and stays 0 until setSubChannelId is called.
   */
  public void init(Context context,int gameId, boolean isRelease, String sdkVersion, int channelId){
    LogUtil.init(context);
    this.context = context;
    this.gameId = gameId;
    this.isRelease = isRelease;
    this.sdkVersion = sdkVersion;
    this.channelId = channelId;
    YWReportLife.getInstance().init(isRelease);
    YWReportAction.getInstance().init(isRelease);
  }

  public int getGameId() {
    return gameId;
  }

  public int getChannelId(){
    return channelId;
  }

  public int getSubChannelId() {
    return subChannelId;
  }

  public void setSubChannelId(int subChannelId) {
    this.subChannelId = subChannelId;
  }


  public String getSdkVersion() {
    return sdkVersion;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }

  /**
   * 获取加密的json对象
   */
public static String getEncrypyJSON(String json) {
    if (!RSAHelper.isEncrypt) {
      return json;
    }
    // Wraps the payload as the string value of key es, so abc becomes {"es":"abc"}. It is inserted
    // without escaping, so it must contain no double quotes or backslashes for the result to be
    // valid JSON.
    StringBuilder builder = new StringBuilder();
    builder.append("{\"es\":\"");
    builder.append(json);
    builder.append("\"}");
    return builder.toString();
  }

/**
 * 获取加密的字符串
 */
public static String getRsaEncrypt(String data){
     String encryptedData;
    //RSA加密
    if (RSAHelper.isEncrypt) {
      // With the switch off, data is returned unchanged instead.
      encryptedData = RSAHelper.getRsaEncryptNative(data);
    }else {
      encryptedData = data;
    }
    return encryptedData;
}

/**
 * Always returns a JSONObject: empty when the raw resource channel_params is empty or fails to
 * parse, otherwise its parsed contents.
 */
public static JSONObject getChannelGameInfo(Context context){
    JSONObject jsonObject       = new JSONObject();
    String params               = Utils.getRawString(context,"channel_params");
    if(!TextUtils.isEmpty(params)) {
      try {
        jsonObject = new JSONObject(params);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  return jsonObject;
}

  /**
   * Builds a JSON string holding resultCode and resultDesc; for example, code 0 with ok gives
   * resultCode 0 and resultDesc ok. A JSONException is only printed, and the string keeps whatever
   * was put before it.
   */
  public static String generateResultMsg(int resultCode,String resultDesc){
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("resultCode",resultCode);
      // ERROR_HTTP always replaces the caller's description with a fixed network-error message.
      if(resultCode == HttpErrorCode.ERROR_HTTP){
        resultDesc = "网络异常，请稍后重试...";
        jsonObject.put("resultDesc",resultDesc);
      }else{
        jsonObject.put("resultDesc",resultDesc);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }

  public int getScanCodePayStatus() {
    return scanCodePayStatus;
  }

  public void setScanCodePayStatus(int scanCodePayStatus) {
    this.scanCodePayStatus = scanCodePayStatus;
  }
  public String getCustomerNumber() {
    return customerNumber;
  }

  public void setCustomerNumber(String customerNumber) {
    this.customerNumber = customerNumber;
  }

  public int getCustomerHideStatus() {
    return customerHideStatus;
  }

  public void setCustomerHideStatus(int customerHideStatus) {
    this.customerHideStatus = customerHideStatus;
  }

  public Context getContext() {
    return context;
  }

  public boolean isRelease() {
    return isRelease;
  }
}
