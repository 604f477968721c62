/*
 * Declares a static getIP method that takes no input and returns nothing.
 */
package com.ixlefen.game.unionsdk.net;

public class IPUtil {

    public static void getIP() {
    }


}
