/*
 * Declares one constant, _all, which is set to zero.
 */
package com.zalvaro.doupo.jh;

public class BR {

    public static final int _all = 0;
}
