/*
 * Maps server error codes to a short English message, a GHGameErrorCode toast id and a go-on flag.
 * handleErrorCode switches on the code and passes the three values, with the method and observer
 * ids, to notifyError. It then returns the flag to the caller. Each listed code sets the flag to
 * false. Any other code leaves it true with an empty message and toast id 0, so the caller may
 * continue.
 */
package com.ixlefen.game.unionsdk.net;

import com.ixlefen.game.unionsdk.consts.GHGameErrorCode;

public class PreHandleCode {
    public static boolean handleErrorCode(int methodId, int observerId, int errorCode) {
        // Starts true, so unlisted codes, including 0, pass through.
        boolean is_go_on = true;
        String msg = "";
        int toast_id = 0;
        switch (errorCode) {
            case 10030001:
            case 10030002:
            case 10030000:
            case 10030110:
            case 10030112:
                msg = "system error";
                is_go_on = false;
                toast_id = GHGameErrorCode.SYS_ERROR;
                break;
            case 10030121:
                msg = "not login";
                is_go_on = false;
                toast_id = GHGameErrorCode.NOT_LOGIN;
                break;
            case 10030122:
                msg = "user not exist";
                is_go_on = false;
                toast_id = GHGameErrorCode.USER_NOT_EXIST;
                break;
            // GetNetwork and PostNetwork answer this same code with a token refresh; here it only
            // yields the relogin message and stops.
            case 10030120:
                msg = "Re login, please";
                is_go_on = false;
                toast_id = GHGameErrorCode.RELOGIN;
                break;
            case 10030123:
                msg = "User disable";
                is_go_on = false;
                toast_id = GHGameErrorCode.USER_DISABLE;
                break;
            case 10030131:
                msg = "phone number format error";
                is_go_on = false;
                toast_id = GHGameErrorCode.PHONE_FORMAT_ERROR;
                break;
            case 10030702:
                msg = "Account has bind";
                is_go_on = false;
                toast_id = GHGameErrorCode.ACCOUNT_HAS_BIND;
                break;
            // Two codes share one message and one toast id.
            case 10030303:
            case 10030302:
                msg = "Account is registered!";
                is_go_on = false;
                toast_id = GHGameErrorCode.ACCONUT_HAVE_REGISTER;
                break;
            case 10030111:
                msg = "submit params error";
                is_go_on = false;
                toast_id = GHGameErrorCode.SUBMIT_PARAMS_ERROR;
                break;
            case 10031301:
                msg = "captcha error";
                is_go_on = false;
                toast_id = GHGameErrorCode.SDK_CAPTCHA_ERROR;
                break;
            case 10031302:
                msg = "Too many captcha errors, try again later";
                is_go_on = false;
                toast_id = GHGameErrorCode.SDK_CAPTCHA_ERROR_MANY;
                break;
        }
        // Runs for every code. For example, 10030121 passes NOT_LOGIN, "not login" and false,
        // while 42 passes 0, "" and true.
        notifyError(methodId, observerId, toast_id, msg, is_go_on);
        return is_go_on;
    }

    public static void notifyError(int methodId, int observerId, int toast_id, String msg, boolean is_go_on) {

    }
}
