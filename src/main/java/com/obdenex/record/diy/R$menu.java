/*
 * Holds one menu resource ID, menu_main, under type byte 0x0c.
 */
package com.obdenex.record.diy;

public final class R$menu {
    public static final int menu_main=0x7f0c0000;

    private R$menu() {}
}
