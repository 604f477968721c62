/*
 * Stand-in for the jh channel SDK: the signed-in channel user.
 */
package com.yaoyue.release.model;

public class UserInfoModel {
    public String sessionId;
    public String appId;
    public String pid;
}
