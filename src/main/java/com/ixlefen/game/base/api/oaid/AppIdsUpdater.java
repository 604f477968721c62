package com.ixlefen.game.base.api.oaid;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface AppIdsUpdater {
    /**
     * 返回 oaid
     *
     * @param oaid 获取的oaid
     */
    void onIdsValid(String oaid);
}
