/*
 * Keeps the current player's identifiers (open id, channel user id and info, server id, role id)
 * plus a track id taken from DeviceUtil when the object is made. getUserInfo returns one shared
 * instance created on first call, so setters on it change what every caller of getUserInfo sees.
 */
package com.ixlefen.game.tools.user;

import com.ixlefen.game.tools.DeviceUtil;

public class YWUserInfo {
    private static YWUserInfo userInfo;
    private String trackId;
    private String openId;
    private String channelUserId;
    private String channelUserInfo;
    private String serverId;
    private String roleId;

    public YWUserInfo() {
        // Assigned only here with no setter, so the track id stays fixed for the life of the
        // instance.
        trackId = DeviceUtil.getTrackId();
    }

    public synchronized static YWUserInfo getUserInfo() {
        // The method is synchronized on the class, so two threads arriving first at once still
        // create one instance.
        if (userInfo==null) {
            userInfo =new YWUserInfo();
        }
        return userInfo;
    }

    public String getChannelUserInfo() {
        return channelUserInfo;
    }

    public void setChannelUserInfo(String channelUserInfo) {
        this.channelUserInfo = channelUserInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
