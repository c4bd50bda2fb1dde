/*
 * An immutable snapshot of a user's smoking statistics. It holds running totals such as boxes,
 * money, tar and cigarettes, with the daily target, the planned quit time and the registration
 * time; every field must be passed to the constructor.
 */
package com.obdenex.record.diy.entity

data class BaseInfoModel(
    val appid: String,          // 标识符
    val countBox: Int,          // 累计盒数
    val countDay: Int,
    val countDayBox: Int,
    val countPrice: Float,      // 累计金额
    val countTar: Int,          // 累计焦油
    val createTime: String,     // 用户注册的时间
    val id: Int,
    val lastCheckDate: String,
    val lastSmokeTime: Int,
    val quitStreak: Int,
    val smokeAbout: Int,
    val smokingDay: Int,
    val plannedTime: Int,       // 自定义戒烟时间
    val smokingHistory: Int,
    val smokingTotal: Int,//总的支数
    val targetSmoking: Int,//每天抽烟目标
    val userId: Int,
)
