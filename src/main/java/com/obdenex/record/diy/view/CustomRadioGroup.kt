package com.obdenex.record.diy.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A radio group whose RadioButtons may sit at any depth (e.g. inside a row with an icon and a
 * label): checking one unchecks the others and reports it to the listener.
 */
class CustomRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: CustomRadioGroup, checkedId: Int)
    }

    private var listener: OnCheckedChangeListener? = null
    private var checkedId = View.NO_ID

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindButtons(this)
    }

    private fun bindButtons(view: View) {
        if (view is RadioButton) {
            if (view.isChecked) checkedId = view.id
            view.setOnCheckedChangeListener { button, isChecked -> if (isChecked) check(button.id) }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) bindButtons(view.getChildAt(i))
        }
    }

    private fun check(id: Int) {
        if (id == checkedId) return
        val previous = checkedId
        checkedId = id
        if (previous != View.NO_ID) findViewById<RadioButton>(previous)?.isChecked = false
        listener?.onCheckedChanged(this, id)
    }
}
