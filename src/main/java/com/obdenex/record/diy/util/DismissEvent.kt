package com.obdenex.record.diy.util

/** Posted when the user gives up the VIP offer: the VIP centre and the home VIP dialog close. */
class DismissEvent
