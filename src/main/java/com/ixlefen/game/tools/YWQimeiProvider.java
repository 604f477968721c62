/*
 * Singleton that loads an IYWQimeiProvider implementation by class name through reflection and
 * passes on its identifiers. getQimei and getQimei36 AES-encrypt the provider's Q16 and Q36
 * values. They fall back to "-1" when no provider loaded or encryption gives an empty result.
 * getQimeiDispatch forwards a callback only when a provider exists. init must run first, or every
 * call sees no provider.
 */
package com.ixlefen.game.tools;

import android.content.Context;
import android.text.TextUtils;

import com.ixlefen.game.base.api.qimei.IYWQimeiCallBack;
import com.ixlefen.game.base.api.qimei.IYWQimeiProvider;

public class YWQimeiProvider {
  private static final String TAG = YWQimeiProvider.class.getSimpleName();
  private IYWQimeiProvider qimeiProvider;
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
   * Returns true when no provider is loaded, so callers go on only when !checkApi() holds.
   */
  private boolean checkApi(){
    return qimeiProvider == null;
  }

  /**
   * The provider is loaded by class name. If that class is missing or cannot be created,
   * qimeiProvider stays null and the getters return "-1".
   */
  public void init(Context context) {
    try {
      String className = "com.ixlefen.qimei.sdk.QimeiProvider";
      if (!TextUtils.isEmpty(className)) {
        try {
          Class<?> cls = Class.forName(className);
          // A class that is not an IYWQimeiProvider fails the cast before the assignment, and the
          // outer handler catches that.
          qimeiProvider = (IYWQimeiProvider) cls.newInstance();
          qimeiProvider.initQImei(context,"");
        } catch (InstantiationException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      } else{
          LogUtil.e(TAG, "cannot find adName:" + className + " in AD ClassMap, Please Check!");
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public String  getQimei(){
    if (!checkApi()) {
      String q16 = qimeiProvider.getQ16();
      String result = AESSecurityHelper.encryptAES(q16);
      if(!TextUtils.isEmpty(result)){
        return result;
      }
    }
    return "-1";
  }

public void getQimeiDispatch(IYWQimeiCallBack callBack){
    if(!checkApi()){
      // Without a provider the callback is never invoked, so callers must not wait on it.
      qimeiProvider.getQImeiDispatch(callBack);
    }
}

  public String getQimei36() {
    if (!checkApi()) {
      String q36 = qimeiProvider.getQ36();
      String result = AESSecurityHelper.encryptAES(q36);
      if (!TextUtils.isEmpty(result)) {
        return result;
      }
    }
    return "-1";
  }

}
