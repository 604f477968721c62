/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding under a fixed key and IV, then
 * Base64-encodes the ciphertext; decryptAES reverses both steps. Both methods return null on any
 * exception, so callers must handle null.
 */
package com.ixlefen.game.tools;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密工具类
 */
public class AESSecurityHelper {

    /**
     * Key and IV bytes come from these strings in the platform default charset; AES needs a 16, 24
     * or 32 byte key and CBC a 16 byte IV, so a replacement must keep valid lengths or every call
     * returns null.
     */
    private static final String key = "YOUR_AES_KEY_16B";
    private static final String iv = "YOUR_AES_IV_16BY";

    public static String encryptAES(String str) {
        try {
            // Null or empty input is returned as is rather than encrypted, so an empty string
            // stays empty.
            if (TextUtils.isEmpty(str)) {
                return str;
            }
            //创建指定算法的Cipher实例来加密
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            //将待加密的字符串转换成字节数组
            byte[] contents = str.getBytes();
            //设置加密算法、加密密钥和密码初始化向量
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(key.getBytes(), "AES"),
                    new IvParameterSpec(iv.getBytes()));
            //doFinal(byte[] input)：用密钥和多数据块加密方法，对明文或密文进行加密或解密
            byte[] data = cipher.doFinal(contents);
            //将加密后的字节数组转成字符串，通过base64encode
            // Base64.DEFAULT wraps lines every 76 characters. trim only removes the trailing
            // newline, so output longer than 57 input bytes keeps its inner line breaks. decode
            // accepts those breaks.
            return encode(data).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptAES(String str) {
        try {
            // Input that is not valid Base64, or whose bytes are not a padded ciphertext under
            // this key, makes decode or doFinal throw, and the method returns null.
            byte[] contents = decode(str);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            //设置解密算法、解密密钥和密码初始化向量
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(), "AES"),
                    new IvParameterSpec(iv.getBytes()));
            //解密
            byte[] data = cipher.doFinal(contents);
            // The trim also strips leading and trailing whitespace from the original plaintext, so
            // such text does not come back exactly as it went in.
            return new String(data).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将原文使用base64编码，返回 base编码后的字符串
     */
    public static String encode(byte[] baseStr) {
        return Base64.encodeToString(baseStr, Base64.DEFAULT);
    }

    /**
     * 将使用base64编码的字符串解码为原文，返回字节数组
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
