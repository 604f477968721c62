/*
 * Callback pair through which each control class reports its outcome.
 */
package com.ixlefen.game.unionsdk.channel.control;

public interface ControlResult {
	void onSuccess(int code, String msg);
	void onError(int code, String msg);
}
