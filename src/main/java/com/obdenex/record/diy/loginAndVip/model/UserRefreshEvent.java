package com.obdenex.record.diy.loginAndVip.model;

/** Posted on EventBus when UserManager.refreshUser has an answer from the server. */
public class UserRefreshEvent {
}
