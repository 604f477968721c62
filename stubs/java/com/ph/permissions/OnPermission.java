/*
 * Replacement for the permission helper library's callback (the library isn't served here).
 */
package com.ph.permissions;

import java.util.List;

public interface OnPermission {
    /**
     * Some or all were granted; isAll when none was denied.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * None was granted; quick when the system will not ask again for one of them.
     */
    void noPermission(List<String> denied, boolean quick);
}
