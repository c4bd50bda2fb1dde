/*
 * Shows the current user's smoking log as a list. init sets up the top bar and back button, gives
 * the adapter an empty-state view, attaches it to the RecyclerView, and then calls loadCount.
 * loadCount sends a GET request with the app id and user id and parses the reply into a BaseModel
 * holding HistModel entries. On code 200 the entries replace the adapter's list. The back button
 * closes the activity unless the tap comes within 200 ms of the last accepted one.
 */
package com.obdenex.record.diy.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.HistModel
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class HistActivity : BannerAdActivity() {
    lateinit var histAdapter: HistAdapter

    override fun getLayoutId(): Int = R.layout.activity_hist

    override fun init() {
        // The adapter must exist before setEmptyView and loadCount, because the result callback
        // writes into it.
        histAdapter = HistAdapter()
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("抽烟记录")
        val backButton = findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton()
        // Uses a 200 ms debounce window, and an accepted click finishes this activity.
        backButton.setOnClickListener(DebouncedClickListener(backButton, 200.toLong(), this))
        // The adapter shows this view while its list is empty, including after a successful reply
        // with no data.
        histAdapter.setEmptyView(createEmptyView())
        findViewById<RecyclerView>(R.id.recy).adapter = histAdapter
        loadCount()
    }

    private fun createEmptyView(): View {
        // Inflated against the RecyclerView with attachToRoot false, so it gets the parent's
        // layout params without being added; the adapter places it.
        val view: View = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_view, findViewById<RecyclerView>(R.id.recy), false)
        val mTvMessage = view.findViewById<TextView>(R.id.tv_message)
        mTvMessage.text = "暂无数据"
        return view
    }

    private fun onCountResult(model: BaseModel<List<HistModel>>) {
        // Any other code leaves the current rows untouched.
        if (model.code == 200) {
            val result: MutableList<HistModel> = ArrayList()
            // When data is null the list stays empty, so setList clears old rows and the empty
            // view appears.
            if (null != model.data) {
                result.addAll(model.data!!)
            }
            histAdapter.setList(result)
        }
    }

    private fun onLoadError(throwable: Throwable) {
    }

    fun loadCount() {
        // Sends appid and userId as parameters and binds the subscription to this activity's
        // lifecycle through RxLife. Success goes to onCountResult and errors go to onLoadError.
        RxHttp.get("/api/smoking/quit/getCountLog")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
            .asParser(HistListParser())
            .to(RxLife.to(this))
            .subscribe({ model -> onCountResult(model) }) { throwable -> onLoadError(throwable) }
    }

    /**
     * Fixes the result type loadCount parses into: a BaseModel wrapping a list of HistModel.
     */
    class HistListParser : SimpleParser<BaseModel<List<HistModel>>>()

    /**
     * Starts with no data and binds each HistModel into an adapter_hist row once setList supplies
     * items.
     */
    class HistAdapter : BaseQuickAdapter<HistModel, BaseViewHolder>(R.layout.adapter_hist, null) {

        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param helper A fully initialized helper.
         * @param item The item that needs to be displayed.
         */
        override fun convert(helper: BaseViewHolder, item: HistModel) {
            helper.setText(R.id.tv_time, item.createTime)
            helper.setText(R.id.tv_name, item.brandName)
            helper.setText(R.id.tv_num, item.date)
            // Tar and price are concatenated as given, with the mg and 元 unit labels added around
            // them.
            helper.setText(R.id.tv_tar, "摄入焦油：" + item.tarContent + "mg")
            helper.setText(R.id.tv_price, "消耗：" + item.price + "元")
        }

    }

    // Ignores clicks that come within [interval] ms of the last accepted one, then closes the activity.
    class DebouncedClickListener(
        private val view: View,
        private val interval: Long,
        private val activity: HistActivity
    ) : View.OnClickListener {
        /**
         * The debounce timestamp is keyed on the view passed to the constructor, not on the view
         * argument.
         */
        override fun onClick(view: View) {
            val current = System.currentTimeMillis()
            // With a 200 ms interval and an accepted click at 1000, a click at 1150 is dropped
            // because 150 is not greater than 200, while a click at 1201 passes. A Checkable view
            // skips the check.
            if (current - getLastClickTime(this.view) > interval || this.view is Checkable) {
                // Only accepted clicks update the timestamp, so taps that are dropped do not push
                // the window forward.
                setLastClickTime(this.view, current)
                val button = this.view as QMUIAlphaImageButton
                activity.finish()
            }
        }
    }

}
