/*
 * Validates and submits the cigarette form of QuiEditActivity, using the same debounce rule as the
 * back button. It reads the brand field and the two value labels that the activity's ruler
 * callback fills. It then posts either an update, when the activity holds a quitModel, or an add
 * request. The loading dialog is shown before posting and hidden by whichever success or error
 * consumer receives the result, and RxLife ties the request to the activity's lifecycle.
 */
package com.obdenex.record.diy.activity

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.util.lastClickTime
import rxhttp.wrapper.param.RxHttp

class DebouncedSubmitClickListener(
    private val targetView: View,
    private val delay: Long,
    private val from: QuiEditActivity
) :
    View.OnClickListener {


    override fun onClick(v: View) {

        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - targetView.lastClickTime <= delay
            && targetView !is Checkable
        ) {

        } else {
            targetView.lastClickTime = currentClickTime
            val view: TextView = targetView as TextView

            val brand_name = from.findViewById<EditText>(R.id.brandName_ed).text.toString()
            // price and tar are the integer-tenths strings written by onChange, so a price ruler
            // at 25.0 gives "250".
            val price = from.findViewById<TextView>(R.id.tv_info1).text.toString()
            val tar = from.findViewById<TextView>(R.id.tv_info2).text.toString()
            // An empty brand only shows a toast asking for the brand; no request is sent and no
            // loading dialog appears.
            if (TextUtils.isEmpty(brand_name)) {
                Toast.makeText(from, "请输入香烟品牌", Toast.LENGTH_SHORT).show()
            } else {
                from.showLoading()
                // A non-null quitModel means the screen was opened for editing, so the update
                // endpoint is used and the record id is sent.
                if (null != from.quitModel) {
                    RxHttp.postForm("/api/smoking/quit/update/quit")
                        .add("appid", "YOUR_APP_ID")
                        .add("id", from.quitModel!!.id)
                        .add("userId", UserManager.getInstance().userId)
                        .add("brandName", brand_name)
                        .add("cigarettePrices", price)
                        .add("tarContent", tar)
                        .add("perBox", from.mAdapter.checkData())
                        .asParser(UpdateParser())
                        .to(RxLife.to(from))
                        .subscribe(UpdateSuccessConsumer(from), UpdateErrorConsumer(from))

                } else {
                    // Without a quitModel the add endpoint gets the same fields minus the id.
                    RxHttp.postForm("/api/smoking/quit/add/quit")
                        .add("appid", "YOUR_APP_ID")
                        .add("userId", UserManager.getInstance().userId)
                        .add("brandName", brand_name)
                        .add("cigarettePrices", price)
                        .add("tarContent", tar)
                        .add("perBox", from.mAdapter.checkData())
                        .asParser(AddParser())
                        .to(RxLife.to(from))
                        .subscribe(SaveSuccessConsumer(from), SaveErrorConsumer(from))
                }
            }
        }
    }
}
