package com.seldenix.base;

/**
 * The logged-in player as the game receives it: union open id, token and the raw login result.
 */
public class UserInfo {
    private String userId = "";
    private String token = "";
    private String rawData = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
