package com.obdenex.record.diy.loginAndVip.model;

/** Posted on EventBus whenever the stored user (login state or VIP state) changes. */
public class UserEvent {
}
