package com.ixlefen.game.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ixlefen.game.base.api.qimei.IYWQimeiCallBack;
import com.ixlefen.game.base.api.qimei.IYWQimeiProvider;

public class YWQimeiProvider {
  private static final String TAG = YWQimeiProvider.class.getSimpleName();
  private IYWQimeiProvider iywadProvider;
  private static YWQimeiProvider instance;
  public static YWQimeiProvider getInstance() {
    if (instance == null) {
      synchronized (YWQimeiProvider.class) {
        if (instance == null) {
          instance = new YWQimeiProvider();
        }
      }
    }
    return instance;
  }

  /**
   * Returns true when no provider is loaded, so callers go ahead only on !checkApi().
   */
  private boolean checkApi(){
    return iywadProvider == null;
  }

  /**
   * The provider is loaded by class name. If that class is missing or cannot be created,
   * iywadProvider stays null and the getters return "-1".
   */
  public void init(Context context) {
    try {
      String adName = "com.ixlefen.qimei.sdk.QimeiProvider";
      if (!TextUtils.isEmpty(adName)) {
        try {
          Class<?> cls = Class.forName(adName);
          iywadProvider = (IYWQimeiProvider) cls.newInstance();
          iywadProvider.initQImei(context,"");
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      } else{
          LogUtil.e(TAG, "cannot find adName:" + adName + " in AD ClassMap, Please Check!");
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Returns "-1" when there is no provider or the encrypted result is empty.
   */
  public String  getQimei(){
    if (!checkApi()) {
      String q16 = iywadProvider.getQ16();
      String result = AESSecurityHelper.encryptAES(q16);
      if(!TextUtils.isEmpty(result)){
        return result;
      }
    }
    return "-1";
  }

/**
 * Without a provider the callback is never invoked.
 */
public void getQimeiDispatch(IYWQimeiCallBack callBack){
    if(!checkApi()){
      iywadProvider.getQImeiDispatch(callBack);
    }
}

  public String getQimei36() {
    if (!checkApi()) {
      String q36 = iywadProvider.getQ36();
      String result = AESSecurityHelper.encryptAES(q36);
      if (!TextUtils.isEmpty(result)) {
        return result;
      }
    }
    return "-1";
  }

}
