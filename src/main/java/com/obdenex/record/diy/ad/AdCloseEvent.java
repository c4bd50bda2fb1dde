package com.obdenex.record.diy.ad;

/**
 * Posted on the event bus when an ad flow has finished.
 */
public class AdCloseEvent {

}
