/*
 * Supplies locale, build and phone-identity values through one shared instance. init must store an
 * Activity before getInfo or getPhoneIMEI run, because both reach that Activity for the telephony
 * service or the notch check. getInfo builds a JSON object once and caches its text in deviceInfo,
 * so later SetOaid calls do not change what it returns. The IMEI helpers look up TelephonyManager
 * getters by reflection and return an empty string for any slot they cannot read.
 */
package com.fy.utils.system;

import android.app.Activity;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class SystemInfo {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static SystemInfo ins = null;
    /**
     * Cached JSON text from getInfo; the empty string marks it as not yet built.
     */
    private String deviceInfo;
    private Activity activity;
    /**
     * Set through SetOaid and read by getInfo only when it first builds the cache.
     */
    private String oaid = "";
    private boolean isEmulator = false;

    private SystemInfo() {
        deviceInfo = "";
    }

    /**
     * Returns up to two identifiers, slot 0 first and then slot 1. Missing or failing getters give
     * a shorter list: a device exposing only getDeviceId() yields one entry, so index 1 maps to
     * empty in getPhoneIMEI.
     */
    private List<String> getIMEIS() {
        List<String> devIMEIS = new ArrayList<>();
        try {
            // "phone" is the telephony service name. If init has not set activity, the outer catch
            // returns an empty list.
            TelephonyManager mTelephonyMgr = (TelephonyManager)activity.getSystemService("phone");
            String IMEI = null;
            String IMEI2 = null;
            Method mImei = null;
            Method mImei2 = null;
            Method mDeviceId = null;
            Method mDeviceId2 = null;
            try {
                // Both lookups share one try. If getImei() is absent, getImei(int) is never tried
                // and both stay null.
                mImei = mTelephonyMgr.getClass().getMethod("getImei");
                mImei2 = mTelephonyMgr.getClass().getMethod("getImei", int.class);
            } catch (Exception e) {
                Log.w("[XSDK]", "get imei failed:");
            }

            try {
                mDeviceId = mTelephonyMgr.getClass().getMethod("getDeviceId");
                mDeviceId2 = mTelephonyMgr.getClass().getMethod("getDeviceId", int.class);
            } catch (Exception e) {
                Log.w("[XSDK]", "get device id failed:");
            }

            // Prefer the slot-indexed getters, then fall back to the legacy ones
            if (mImei2 != null) {
                IMEI = (String)mImei2.invoke(mTelephonyMgr, 0);
            } else if (mImei != null) {
                IMEI = (String)mImei.invoke(mTelephonyMgr);
            } else if (mDeviceId2 != null) {
                IMEI = (String)mDeviceId2.invoke(mTelephonyMgr, 0);
            } else if (mDeviceId != null) {
                IMEI = (String)mDeviceId.invoke(mTelephonyMgr);
            }

            if (IMEI != null) {
                devIMEIS.add(IMEI);
            }

            // The second slot uses only the slot-indexed getters, so without them the list holds
            // at most one entry.
            if (mImei2 != null) {
                IMEI2 = (String)mImei2.invoke(mTelephonyMgr, 1);
            } else if (mDeviceId2 != null) {
                IMEI2 = (String)mDeviceId2.invoke(mTelephonyMgr, 1);
            }

            if (IMEI2 != null) {
                devIMEIS.add(IMEI2);
            }
        } catch (Exception e) {
            Log.w("[XSDK]", "get imei failed:");
        }

        return devIMEIS;
    }

    public static SystemInfo getInstance() {
        if (ins == null) {
            ins = new SystemInfo();
        }

        return ins;
    }

    /**
     * Re-reads all slots on every call. An index past the list, such as 1 on a one-entry result,
     * yields an empty string.
     */
    private String getPhoneIMEI(int index) {
        List<String> lst = getIMEIS();
        if (index < lst.size()) {
            return lst.get(index);
        } else {
            return "";
        }
    }

    public void SetEmulator(boolean emulator) {
        this.isEmulator = emulator;
    }

    public void SetOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getAndroidVersion() {
        // Adds no separator, so release 12 gives Android12.
        return "Android" + Build.VERSION.RELEASE;
    }

    public String getCountry() {
        try {
            Locale locale = Locale.getDefault();
            return locale.getCountry();
        } catch (Exception e) {
            return "";
        }
    }

    public String getCountry2() {
        return getCountry();
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getISOLang() {
        try {
            Locale locale = Locale.getDefault();
            // Returns the three-letter ISO code of the default locale's country, e.g. USA for US;
            // any exception maps to an empty string.
            return locale.getISO3Country();
        } catch (Exception e) {
            return "";
        }
    }

    public String getInfo() {
        // Builds only while the cache is empty. The catch stores {}, so a failed build is not
        // retried either.
        if (this.deviceInfo.equals("")) {
            JSONObject info = new JSONObject();

            try {
                // Hardware and identity keys are written as empty strings, keeping a fixed key
                // set; only oaid, notchscreen, country and lang carry values.
                info.put("board", "");
                info.put("bootloader", "");
                info.put("brand", "");
                info.put("cpu_abi", "");
                info.put("cpu_abi2", "");
                info.put("device", "");
                info.put("display", "");
                info.put("radioversion", "");
                info.put("fingerprint", "");
                info.put("hardware", "");
                info.put("host", "");
                info.put("id", "");
                info.put("manufacturer", "");
                info.put("model", "");
                info.put("serial", "");
                info.put("product", "");
                info.put("tags", "");
                info.put("time", "");
                info.put("type", "");
                info.put("user", "");
                info.put("mac", "");
                info.put("imei", "");
                info.put("imei2", "");
                info.put("oaid", this.oaid);
                // Uses the Activity stored by init.
                info.put("notchscreen", ScreenAdapterUtil.hasNotchScreen(this.activity));
                info.put("country", this.getCountry());
                info.put("lang", this.getLang());

                this.deviceInfo = info.toString();
            } catch (Exception e) {
                Log.w("[XSDK]", "get system info exception:");
                e.printStackTrace();
                this.deviceInfo = "{}";
            }
        }

        return this.deviceInfo;
    }

    public String getLang() {
        try {
            Locale locale = Locale.getDefault();
            // Language code of the default locale, e.g. en; empty on exception.
            return locale.getLanguage();
        } catch (Exception e) {
            return "";
        }
    }

    public String getLang2() {
        return getLang();
    }

    public String getMacAddress() {
        return "";
    }

    /**
     * First slot from getIMEIS, or empty when none was read.
     */
    public String getPhoneIMEI() {
        return this.getPhoneIMEI(0);
    }

    public String getRegion() {
        return this.getCountry();
    }

    /**
     * Calling again replaces the Activity, but a cached getInfo result is kept.
     */
    public void init(Activity activity) {
        this.activity = activity;
    }
}
