/*
 * Shows a modal dialog about 80% of the screen wide. Tapping its background image or its close
 * button reports to an optional listener and then dismisses it. Back presses and outside touches
 * cannot cancel it, so those two buttons or a DismissEvent posted on EventBus close it. It joins
 * the default bus in onCreate and onStart, each time only if not already registered, and leaves it
 * in onStop.
 */
package com.obdenex.record.diy.view

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.widget.ImageView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.obdenex.record.diy.R
import com.obdenex.record.diy.util.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeDialog(context: Context,private var  mListener: VipTipListener?) :Dialog(context,R.style.VipTipDialog) {
    companion object {
        fun showVipDialog(context: Context,listener:VipTipListener?) {
            val dialog =
                HomeDialog(
                    context,listener
                )
            // The listener may be null; the buttons then only dismiss.
            dialog.show()
        }
    }
    private fun initEvent() {
        findViewById<ImageView>(R.id.ivBg).setOnClickListener {
            // The listener runs before dismiss, so the callback sees the dialog still showing.
            mListener?.doBuy()
            dismiss()
        }
        findViewById<QMUIAlphaImageButton>(R.id.ivClose).setOnClickListener {
            mListener?.doClose()
            dismiss()
        }
    }


    private fun setWidth() {
        val dm = window?.windowManager?.defaultDisplay
        val params = window?.attributes
        val size = Point()
        dm?.getSize(size)
        //指定宽度
        params?.width = (size.x * 0.8).toInt()
        // Reassigning attributes applies the width; on a 1080-pixel-wide display it becomes (1080
        // * 0.8).toInt() = 864.
        window?.attributes = params
    }

    /**
     * MAIN delivery makes dismiss run on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogdis(event: DismissEvent) {
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        setWidth()
        //设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initEvent()
        // The isRegistered check keeps onCreate and the onStart that follows from registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }
    // Dismissing stops the dialog: it leaves the bus then, and comes back if shown again.
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // After this, DismissEvents no longer reach the dialog until it is shown again.
        EventBus.getDefault().unregister(this)
    }

    interface VipTipListener{
        fun doBuy():Unit
        fun doClose():Unit
    }
}
