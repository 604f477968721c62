/*
 * Returns the MD5 digest of the string's default-charset bytes as lowercase hex, or null if MD5 is
 * unavailable; a null input throws.
 */
package com.ixlefen.game.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String code(String waitToEncrypt){
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(waitToEncrypt.getBytes());
            byte[] bytes = md5.digest();
            StringBuffer result = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                int p = bytes[i];
                // Bytes are signed, so adding 256 maps -1 to 255 ("ff"); values under 16 get a
                // leading zero (10 gives "0a"), which keeps the result at 32 characters.
                if (p < 0) {
                    p += 256;
                }
                if (p < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(p));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
