/*
 * Static helpers that read bundled assets, raw resources and manifest meta-data into bytes,
 * strings, JSON or primitives. They also read and write fields and look up methods through
 * reflection, searching from an object's class up through its superclasses. A seconds timestamp
 * follows the wall clock until a server time is supplied, and a check scores the device against a
 * set of emulator signs. The methods share no state except the two time fields, which
 * setServerTime writes and getCurrentTimestamp reads. Most failures are swallowed and reported as
 * null, an empty string, false or 0 rather than thrown.
 */
package com.ixlefen.game.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 具体功能
 *  1:设置(get,set)object中的属性值
 *  2:得到method
 *  3:获取assets下文件及json
 *  4:读取raw资源和meta-data
 *  5:时间戳与模拟器检测
 */

public class Utils {
  private static final String TAG = Utils.class.getSimpleName();
  /**
   * Offset in milliseconds between the supplied server time and SystemClock.elapsedRealtime(); it
   * only has meaning once setServerTime has run.
   */
  private static long mDelTime = -1;
  /**
   * Stays -1 until setServerTime is called; getCurrentTimestamp uses that sentinel to choose
   * between the wall clock and the server-anchored clock.
   */
  private static long mServerTime = -1;

  /**
   * Reads a whole asset into a byte array sized by available(). An asset that cannot be opened or
   * read gives null, since both IOException paths end in a null return.
   */
  public static byte[] getAssertsFile(Context context, String fileName) {
    InputStream inputStream = null;
    BufferedInputStream bis = null;
    try {
      AssetManager assets = context.getAssets();
      inputStream = assets.open(fileName);
      if (inputStream == null) {
        return null;
      }
      byte[] buffer = null;
      try {
        bis = new BufferedInputStream(inputStream);
        buffer = new byte[bis.available()];
        bis.read(buffer);
      } catch (IOException e) {
        return null;
      } finally {
        if (bis != null)
          try {
            bis.close();
          } catch (Exception ignored) {
          }
      }
      return buffer;

    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Decodes the asset bytes with the platform default charset and parses them as a JSON object; a
   * missing asset or malformed JSON yields null.
   */
  public static JSONObject getAssetsJson(final Context app, final String url){
    byte[] dataFile =getAssertsFile(app,url);
    if (dataFile !=null){
      String result = new String(dataFile);
      try{
        return new JSONObject(result);
      }catch (JSONException e){
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Closes quietly: null is ignored, and any Throwable from close() is printed rather than
   * rethrown.
   */
  public static void close(Closeable stream){
    if(stream != null){
      try {
        stream.close();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Searches the runtime class first, then each superclass, so a field declared in a subclass
   * hides one with the same name higher up. A null object or empty name does nothing. A name found
   * nowhere is reported on stderr, and a failed assignment, such as a value of the wrong type, is
   * printed, not thrown.
   */
  public static void setField(Object obj, String fieldName, Object value) {
    if (obj == null || TextUtils.isEmpty(fieldName)) {
      return ;
    }
    Field field = null;
    Class clazz = obj.getClass();
    while (field == null && clazz != null) {
      try{
        field = clazz.getDeclaredField(fieldName);
        if (field != null) {
          field.setAccessible(true);
        }
      }catch (Throwable e){

      }
      if (field == null) {
        clazz = clazz.getSuperclass();
      }
    }
    if (field != null) {
      try {
        field.set(obj, value);
      }catch (Throwable e){
        e.printStackTrace();
      }
    }else{
      System.err.print(fieldName +" is not found in "+obj.getClass().getName());
    }
  }

  /**
   * Uses the same upward search as setField, matching the name and the exact parameter types
   * through getDeclaredMethod; the match is made accessible so private methods can be invoked.
   * Returns null when no class in the chain declares it, including when clazz is null.
   */
  public static java.lang.reflect.Method getMethod(Class clazz, String methodName, Class... args) {
    java.lang.reflect.Method method = null;
    while (method == null && clazz != null) {
      try {
        method = clazz.getDeclaredMethod(methodName, args);
        if(method != null) {
          method.setAccessible(true);
        }
      } catch (Exception e) {

      }
      if(method == null){
        clazz = clazz.getSuperclass();
      }
    }
    return method;
  }

  /**
   * Reading counterpart of setField: returns the value from the nearest class that declares the
   * name. A null object, an absent field and a failed read all give null, so a null result does
   * not tell these cases apart from a field that holds null.
   */
  public static Object getField(Object obj, String fieldName) {
    if (obj == null) {
      return null;
    }

    Field field = null;
    Class clazz = obj.getClass();
    while (field == null && clazz != null) {
      try {
        field = clazz.getDeclaredField(fieldName);
        if(field != null) {
          field.setAccessible(true);
        }
      } catch (Exception e) {

      }
      if(field == null) {
        clazz = clazz.getSuperclass();
      }
    }
    if(field != null) {
      try {
        return field.get(obj);
      } catch (IllegalArgumentException | IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Reads an application meta-data value from the manifest and converts it with String.valueOf;
   * any exception, such as an app with no meta-data bundle, leaves the default empty string.
   */
  public static String getMetaString(Context context, String key) {
    String value = "";
    try {
      PackageManager manager                      = context.getPackageManager();
      ApplicationInfo applicationInfo             = manager.getApplicationInfo(context.getPackageName()
          , PackageManager.GET_META_DATA);
      Object object  = applicationInfo.metaData.get(key);
      value = String.valueOf(object);
    } catch (Exception e) {
    }
    return value;
  }

  /**
   * Boolean variant of getMetaString; a missing key or any lookup failure gives false.
   */
  public static boolean getMetaBoolean(Context context, String key) {
    boolean value = false;
    try {
      PackageManager manager                      = context.getPackageManager();
      ApplicationInfo applicationInfo             = manager.getApplicationInfo(context.getPackageName()
          , PackageManager.GET_META_DATA);
      value = applicationInfo.metaData.getBoolean(key);
    } catch (Exception e) {
    }
    return value;
  }

  /**
   * Integer variant; a missing key, a non-integer value or any lookup failure gives 0.
   */
  public static int getMetaInt(Context context, String key) {
    int value = 0;
    try {
      PackageManager manager                      = context.getPackageManager();
      ApplicationInfo applicationInfo             = manager.getApplicationInfo(context.getPackageName()
          , PackageManager.GET_META_DATA);
      value = applicationInfo.metaData.getInt(key, 0);
    } catch (Exception e) {
    }
    return value;
  }

  /**
   * Resolves the raw resource by name in this app's package and returns its contents decoded with
   * the default charset; an IOException while reading leaves the result empty.
   */
  public static String getRawString(Context context,String rawName) {
    Resources resource = context.getResources();
    InputStream inStream = null;
    String result = "";
    try {
      int rawId = resource.getIdentifier(rawName, "raw", context.getPackageName());

      inStream = resource.openRawResource(rawId);
      byte[] buffer = new byte[inStream.available()];
      inStream.read(buffer);
      result = new String(buffer);
    } catch (IOException e) {
      Log.e(TAG, "write file error.\n" + e);
    } finally {
      try {
        if (inStream != null) {
          inStream.close();
        }
      } catch (IOException e) {
        Log.e(TAG, "close file error.\n" + e);
      }
    }
    return result;
  }

  /**
   * Returns whole seconds. Example: setServerTime(1000000) while elapsedRealtime is 5000 gives
   * mDelTime 995000; when elapsedRealtime later reads 8000 the result is (8000 + 995000) / 1000 =
   * 1003.
   */
  public static long getCurrentTimestamp() {
    if(mServerTime == -1){
      return (long) Math.floor(System.currentTimeMillis() / 1000L);
    }else{
      return (long) Math.floor((SystemClock.elapsedRealtime() + mDelTime) / 1000L);
    }
  }

  /**
   * The time must be in milliseconds, since it is later added to elapsedRealtime and divided by
   * 1000. Storing it as an offset from the monotonic clock lets later timestamps advance without
   * further server calls and ignores changes to the device clock.
   */
  public static void setServerTime(long time){
    mServerTime = time;
    mDelTime = mServerTime - SystemClock.elapsedRealtime();
  }

  /**
   * Returns true as soon as any one sign matches. The signs are fingerprint, model, brand, device,
   * product or manufacturer strings typical of emulators, a placeholder serial, a network operator
   * name equal to android, or no activity able to handle a dial intent.
   */
  public static boolean isEmulator(Context context) {
    Intent dialIntent = new Intent();
    dialIntent.setData(Uri.parse("tel:" + "123456"));
    dialIntent.setAction(Intent.ACTION_DIAL);
    // A device with no app that resolves ACTION_DIAL counts as an emulator through the last check
    // below.
    boolean phoneExist = dialIntent.resolveActivity(context.getPackageManager()) != null;

    // The check for an unknown serial applies only below Android O, because from O on Build.SERIAL
    // reads unknown on ordinary devices as well.
    return Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.toLowerCase().contains("vbox")
        || Build.FINGERPRINT.toLowerCase().contains("test-keys")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.SERIAL.equalsIgnoreCase("unknown"))
        || Build.SERIAL.equalsIgnoreCase("android")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk".equals(Build.PRODUCT)
        || ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
        || !phoneExist;
  }
}
