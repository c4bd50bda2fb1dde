// Stand-in for PickerView's OnItemSelectedListener (com.contrarywind.listener, unserved): told the
// index a wheel settles on after the user scrolls or taps it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
