package com.obdenex.record.diy.loginAndVip.model

/** VIP configuration held by VipConfigHolder. */
class VipConfigModel
