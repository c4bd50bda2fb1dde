/*
 * Shows a list of slogans from SloganUtil that the user removes one at a time; when the list is
 * empty, the "do" button is enabled and the overlay is hidden. Pressing that button advances
 * SloganUtil's index, swaps the still frame for the animated fire gif and grows view_info over
 * five seconds to half the height of img_yan. When the animation reaches its end, a quit log form
 * is posted to the server and the activity finishes with RESULT_OK whether the request succeeds or
 * fails. The "not do" button just finishes.
 */
package com.obdenex.record.diy.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.util.SloganUtil
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpFormParam
import rxhttp.wrapper.parse.SimpleParser

class SmokingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Parser for the quit log reply, typed as BaseModel<Any>.
     */
    class QuitLogParser : SimpleParser<BaseModel<Any>>() {}

    class SmokingItemAdapter(list: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_smoking_text, list) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_slo, item)
        }

    }

    /**
     * Lets the do button start the animation only once; it is set to false on the first accepted
     * press.
     */
    private var started: Boolean = true

    private lateinit var mAdapter: BaseQuickAdapter<String, BaseViewHolder>;

    private var fullHeight: Int = 0

    /** The running animation, cancelled when the screen is destroyed. */
    private var quitAnimator: ValueAnimator? = null

    override fun getLayoutId() = R.layout.activity_smoking

    override fun isStatusBarEnabled() = true

    /**
     * 初始
     */
    override fun init() {
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(
            this@SmokingActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        val allSlogans = SloganUtil.getCurrentSlogans(this@SmokingActivity)
        mAdapter = SmokingItemAdapter(allSlogans)
        mAdapter.addChildClickViewIds(R.id.iv_slo_delete)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            this@SmokingActivity.onItemRemoved(adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        // Stays disabled until onItemRemoved has taken out every slogan.
        findViewById<QMUIAlphaImageButton>(R.id.ib_do).isEnabled = false
        findViewById<QMUIAlphaImageButton>(R.id.ib_do).setOnClickListener(this)
        findViewById<QMUIAlphaImageButton>(R.id.ib_not_do).setOnClickListener(
            this
        )
        // asBitmap loads only a still frame of the gif until the do button is pressed.
        Glide.with(this).asBitmap().load("file:///android_asset/fire.gif")
            .into(findViewById<ImageView>(R.id.img_gif))
        // Posted so that the height is read after layout, when the view has its measured size.
        findViewById<ImageView>(R.id.img_yan).post {
            measureHeight()
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        if (v == findViewById<QMUIAlphaImageButton>(R.id.ib_do)) {
            if (started) {
                started = false
                SloganUtil.advanceIndex(this@SmokingActivity)
                Glide.with(this).asGif().load("file:///android_asset/fire.gif")
                    .into(findViewById<ImageView>(R.id.img_gif))
                startAnimation()
            }
        } else if (v == findViewById<QMUIAlphaImageButton>(R.id.ib_not_do)) {
            // 取消
            finish()
        }
    }

    /**
     * 条目被移除
     */
    private fun onItemRemoved(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Removing the last slogan enables the do button and hides view_alpha.
        this.mAdapter.removeAt(position)
        if (this.mAdapter.getItemCount() == 0) {
            findViewById<QMUIAlphaImageButton>(R.id.ib_do).isEnabled = true
            // 去除遮盖
            findViewById<View>(R.id.view_alpha).visibility = View.GONE
        }
    }

    /**
     * 测量高度
     */
    private fun measureHeight() {
        // The target height is half of img_yan's height; 400 px gives 200.
        fullHeight = findViewById<ImageView>(R.id.img_yan).height * 1 / 2
    }

    /**
     * 开始动画
     */
    private fun startAnimation() {
        // Values run from 0 to 100 over 5000 ms; onAnimationUpdate scales each one against
        // fullHeight.
        val animator = ObjectAnimator.ofInt(0, 100);
        val duration = 5000L
        animator.duration = duration
        animator.addUpdateListener { animation ->
            onAnimationUpdate(100, animation)
        }
        animator.start()
        quitAnimator = animator
    }

    private fun onAnimationUpdate(i: Int, animation: ValueAnimator) {
        val animatedValue =
            animation.animatedValue as Int
        val layoutParams =
            findViewById<View>(R.id.view_info).layoutParams
        // Height is fullHeight × value / 100, so a fullHeight of 200 at value 50 gives 100 px;
        // multiplying before dividing keeps integer division from rounding small values down to
        // zero.
        layoutParams.height = fullHeight * animatedValue / i
        findViewById<View>(R.id.view_info).layoutParams = layoutParams
        // 动画执行结束后,提交戒烟记录
        if (animatedValue == i) {
            onSubmitClick()
        }
    }

    /**
     * 提交
     */
    private fun onSubmitClick() {
        submitQuitLog()
    }

    /**
     * Posts appid and userId as a form; RxLife ties the subscription to this activity's lifecycle,
     * so the callbacks are dropped once the activity is gone.
     */
    fun submitQuitLog() {
        val request: RxHttpFormParam =
            RxHttp.postForm("/api/smoking/quit/add/quitLog")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
        request.asParser(QuitLogParser()).to(
            RxLife.to(this)
        )
            .subscribe(
                { objectStrBaseModel -> onSaveSuccess(objectStrBaseModel) },
                { s -> onSaveError(s) }
            )
    }

    /**
     * 保存
     */
    private fun onSaveSuccess(t: BaseModel<*>) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * A failed request ends the same way as a success, with RESULT_OK and finish.
     */
    private fun onSaveError(t: Throwable?) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Cancels the animator so that no later update reaches the end value and submits after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        quitAnimator?.cancel()
    }

}
