/*
 * Supplies getToken, which returns false on every call.
 */
package com.ixlefen.game.unionsdk.net;

public class RefreshToken {
    public static boolean getToken() {
        return false;
    }
}
