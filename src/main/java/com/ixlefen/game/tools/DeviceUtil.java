/*
 * Produces a stable device identifier and reports device, display, build and network details.
 * getDeviceId returns the id stored through SPUtils and only computes one with getYWUUID when
 * nothing is stored, then saves it, so later changes to the inputs do not alter the returned id.
 * getYWUUID hashes the Android ID, the encrypted wlan0 MAC and a phone-state id or fallback into a
 * UUID. IMEI and MAC are cached in static fields for the life of the process.
 */
package com.ixlefen.game.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * 获取设备唯一id
 * 由androidId、MAC地址与IMEI（无权限或高版本时为androidId）组合生成，并缓存到本地
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";
    public static final String KEY_YW_UNION_SDK_UUID = "yw_union_sdk_uuid";
    public static final String KEY_YW_UUID = "yw_uuid";
    public static final String KEY_YW_OAID = "yw_oaid";
    /**
     * An empty IMEI or MAC counts as not yet resolved, so the getters compute it again on each
     * call while it stays empty.
     */
    private static String IMEI = "";
    private static String MAC = "";
    /**
     * Generated once when the class initialises, so every getTrackId call in a process returns the
     * same value and a new process gets a new one.
     */
    private static String TrackId = UUID.randomUUID().toString();

    private DeviceUtil() {

    }

    public static String getDeviceId(Context context) {
        // An empty stored value, including on first run, triggers generating and storing a new id.
        String deviceId = SPUtils.getInstance().getValueByKey(context, KEY_YW_UNION_SDK_UUID, KEY_YW_UUID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getYWUUID(context);
            SPUtils.getInstance().putData(context, KEY_YW_UNION_SDK_UUID, KEY_YW_UUID, deviceId);
        }
        return deviceId;
    }

    /**
     * android 获取唯一标示
     */
    public static String getIMEI(Context context) {
        if (TextUtils.isEmpty(IMEI)) {
            // Below API 23 this branch is skipped, so the method returns an empty string there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A denied permission leaves IMEI empty, so the check repeats on the next call.
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
                    IMEI = "";
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // API 23 to 25 use getDeviceId, 26 to 28 use getImei, and 29 and above get an
                    // empty string.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        IMEI = telephonyManager.getDeviceId();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        IMEI = telephonyManager.getImei();
                    } else {
                        IMEI = "";
                    }
                }
            }
        }
        return IMEI;
    }

    public static String getAndroidId(Context context) {
        // A null or empty Android ID becomes an empty string, so callers can hash it without a
        // null check.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return "";
    }

    public static String getIpAddress(final Context context) {
        String ip = "Unknown";
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Without an active connected network the result stays "Unknown"; it also stays so when no
        // non-loopback IPv4 address exists.
        if (networkInfo != null && networkInfo.isConnected()) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                     en.hasMoreElements(); ) {
                    NetworkInterface networkInterface = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                         enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet4Address) {
                                ip = inetAddress.getHostAddress();
                                // This break leaves only the address loop; the interface loop goes
                                // on, so the result is the first non-loopback IPv4 of the last
                                // interface that has one.
                                break;
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

        }
        return ip;
    }

    public static String getYWUUID(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // Order matters for the hash: Android ID, then encrypted MAC, then the device id chosen
        // below.
        stringBuilder.append(getAndroidId(context));
        stringBuilder.append(getMacAddress());
        String deviceId;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deviceId = realGetDeviceId(context);
        } else if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceId = realGetDeviceId(context);
        } else {
            // Without the permission the Android ID is used, or a random UUID if it is empty or
            // the lookup throws; a random part makes each computation differ, which getDeviceId
            // covers by storing the first result.
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                }
            } catch (Exception e) {
                deviceId = UUID.randomUUID().toString();
            }
        }
        stringBuilder.append(deviceId);
        int hashCode = stringBuilder.toString().hashCode();
        String androidId = getAndroidId(context);
        // The Android ID hash, widened to long, fills the high 64 bits and the combined hash fills
        // the upper half of the low 64 bits, so the last 8 hex digits are always zero. Example:
        // both hashes 1 give 0000000000000001 and 0000000100000000, joined into 32 hex digits; a
        // negative Android ID hash sign-extends, making the first 8 digits ffffffff.
        UUID uuid = new UUID(androidId.hashCode(), ((long) hashCode) << 32);
        return uuid.toString().replaceAll("-", "");
    }

    private static String realGetDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // From API 29 the Android ID stands in for the IMEI, falling back to a random UUID
                // when empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    //android9.0以上使用androidID获取设备唯一标识
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                    }
                } else {
                    // Up to API 28 it tries getImei from API 26, then getDeviceId, then a random
                    // UUID, each only if the previous result is empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceId = telephonyManager.getImei();
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                    }
                }
            } else {
                deviceId = UUID.randomUUID().toString();
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException from the telephony calls, yields a random
            // UUID instead.
            e.printStackTrace();
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /**
     * 获得wlan0的mac地址，经AES加密后缓存并返回
     */
    public static String getMacAddress() {
        // The cached value is the encrypted form, so a cache hit returns it directly without
        // encrypting again.
        if (!TextUtils.isEmpty(MAC)) {
            return MAC;
        }
        String strMac = null;
        try {
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaceList) {
                // Only the interface named wlan0 is read; all others are skipped.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macByte = networkInterface.getHardwareAddress();
                if (macByte == null) {
                    MAC = "";
                    continue;
                }
                StringBuilder strBuilder = new StringBuilder();
                for (byte aByte : macByte) {
                    // Each byte becomes two upper-case hex digits and a colon, negative bytes as
                    // unsigned; bytes 0x0A and -1 give "0A:FF:", and the last colon is then
                    // removed to leave "0A:FF".
                    strBuilder.append(String.format("%02X:", aByte));
                }
                if (strBuilder.length() > 0) {
                    strBuilder.deleteCharAt(strBuilder.length() - 1);
                }
                strMac = strBuilder.toString();
                MAC = strMac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty MAC stays empty and an encryption failure gives null, and in either case the
        // next call searches again.
        MAC = AESSecurityHelper.encryptAES(MAC);
        return MAC;
    }

    public static int getWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 获取设备厂商与型号
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    /**
     * 获取手机Android 系统版本号
     */
    public static String getOSVersion() {
        // Returns the numeric API level as text, unlike getOSVersionName which gives the release
        // name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOSVersionName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机生产厂商
     */
    public static String getManufacture() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取手机产品名
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取TrackId
     */
    public static String getTrackId() {
        return TrackId;
    }
}
