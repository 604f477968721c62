/*
 * Holds the string keys and integer event type codes for role and session extra data, in a class
 * that cannot be instantiated.
 */
package com.ixlefen.game.base.api.consts;

public class ExtraDataParams {
    /**
     * Keys are plain strings, so a misspelt literal still compiles; referring to these constants
     * keeps the writing and reading sides matched.
     */
    public static final String EXTRA_EVENT_TYPE = "type"; // 事件的类型
    /**
     * The event types stored under the type key run from 0 to 3, starting with start play and
     * ending with exit game.
     */
    public static final int EXTRA_EVENT_START_PLAY = 0;
    public static final int EXTRA_EVENT_CREATE_ROLE = 1;
    public static final int EXTRA_EVENT_LEVEL_UP = 2;
    public static final int EXTRA_EVENT_EXIT_GAME = 3;
    public static final String EXTRA_FRIEND_LIST = "friendList"; // Json 好友列表
    public static final String EXTRA_CHAPTER = "chapter"; // 当前章节
    public static final String EXTRA_ZONE_ID = "zoneId"; // 区服ID
    public static final String EXTRA_ZONE_NAME = "zoneName"; // 区服名
    public static final String EXTRA_ROLE_ID = "roleId"; // 游戏角色ID
    public static final String EXTRA_CHANNEL_USER_ID = "channelUserid"; // 渠道用户ID
    public static final String EXTRA_ROLE_NAME = "roleName"; // 角色名
    public static final String EXTRA_PROFESSION_ID = "professionId"; // 职业ID
    public static final String EXTRA_PROFESSION = "profession"; // 职业名
    public static final String EXTRA_GENDER = "gender"; // 性别
    public static final String EXTRA_POWER = "power"; // 战力
    public static final String EXTRA_ROLE_LEVEL = "roleLevel"; // 游戏角色等级
    public static final String EXTRA_BALANCE = "balance"; // 角色当前余额
    public static final String EXTRA_VIP = "vip"; // vip等级
    public static final String EXTRA_PARTY_ID = "partyId"; // 联盟、帮会、公会等ID
    public static final String EXTRA_PARTY_NAME = "partyName"; // 联盟、帮会、公会等名称
    public static final String EXTRA_PARTY_ROLE_ID = "partyRoleId"; // 帮会中角色的ID
    public static final String EXTRA_PARTY_ROLE_NAME = "partyRoleName"; // 游戏帮会-成员角色名称
    public static final String EXTRA_ROLE_CREATE_TIME = "roleCTime"; // 游戏角色创建时间
    public static final String EXTRA_ROLE_LEVEL_M_TIME = "roleLevelMTime"; // 游戏角色等级变化时间

    /**
     * These three balance keys carry no notes, unlike the keys above; their values are balanceId,
     * balanceName and balanceNum.
     */
    public static final String EXTRA_BALANCE_ID = "balanceId";
    public static final String EXTRA_BALANCE_NAME = "balanceName";
    public static final String EXTRA_BALANCE_NUM = "balanceNum";

    /**
     * Throws even when invoked through reflection, so the class is only ever used through its
     * static constants.
     */
    private ExtraDataParams() {
        throw new UnsupportedOperationException("u cannot initiate this class.");
    }
}
