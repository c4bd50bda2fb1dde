package com.obdenex.record.diy.entity.event;

/**
 * 事件的tag定义
 */
public interface EventTagConfig {

    /** 提示是否开通VIP dialog 关闭*/
    int TAG_VIP_DIALOG_CLOSE = 10000;

    /** 刷新用户状态 */
    int TAG_REFRESH_USER_STATUS = 10001;

    /** 刷新列表*/
    int TAG_REFRESH_QUIT_LIST = 10002;

    /** 用户状态错误 */
    int TAG_REFRESH_USER_ERROR = 99997;

    /** 切换成功*/
    int TAG_SWITCH_SUCCESS = 99996;

    /** 关闭vip开通页面*/
    int TAG_FINISH_VIP_ACT = 99998;
}
