/*
 * Loads the native YWCommonTools library when the class is first initialized and declares one
 * native String-to-String method.
 */
package com.ixlefen.game.tools;

public class RSAHelper {

    public static boolean isEncrypt = true;

    static {
        System.loadLibrary("YWCommonTools");
    }

    public static native String getRsaEncryptNative(String data);
}
