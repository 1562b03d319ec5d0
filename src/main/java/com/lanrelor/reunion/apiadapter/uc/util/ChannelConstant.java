/*
 * Holds the string keys, result codes and event names the channel adapter uses, in one constants
 * class with no behavior.
 */
package com.lanrelor.reunion.apiadapter.uc.util;

public class ChannelConstant {

    public static final String GAME_ID_PARAM = "GameId";
    public static final String LOGIN_SID_KEY = "sid";

    public static final int LOGIN_CANCEL = 0;
    /**
     * Passed as the failure code to the login listener when the SDK login call throws;
     * LOGIN_CANCEL, 0, is the other login result code here.
     */
    public static final int LOGIN_FAIL = -1;

    public static final String INFULL_TYPE_NAME = "infullType";
    public static final int INFULL_TYPE = 80246;

    /**
     *事件：SDK初始化成功
     */
    public static final String EVENT_NAME_SDK_INIT_SUCCESS = "ChannelSdkInitSuccess";
    /**
     * Failure counterpart of the init-success event name above.
     */
    public static final String EVENT_NAME_SDK_INIT_FAIL = "ChannelSdkInitFail";
    /**
     * 事件：切换账号回调
     */
    public static final String EVENT_NAME_SWITCH_USER = "ChannelSdkSwitchAccountCallback";
    /**
     *事件：渠道防沉迷结果回调
     */
    public static final String EVENT_NAME_ANTI_ADDICTION_CALLBACK = "ChannelSdkAntiAddictionCallback";
    /**
     * 事件：发现新版本
     */
    public static final String EVENT_NAME_FIND_NEW_VERSION = "ChannelSdkFindNewVersion";

    /**
     * 事件属性：游戏最新版本号
     */
    public static final String EVENT_VALUE_APP_NEW_VERSION = "AppNewVersion";



    /**
     * 事件属性：失败原因类型
     */
    public static final String EVENT_VALUE_FAIL_TYPE = "FailReasonType";
    /**
     * 事件属性：失败原因
     */
    public static final String EVENT_VALUE_FAIL_REASON = "FailReason";
}
