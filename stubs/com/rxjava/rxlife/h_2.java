// Stand-in for RxLife under its short name (com.rxjava.rxlife.h_2).
package com.rxjava.rxlife;

public class h_2 extends RxLife {
}
