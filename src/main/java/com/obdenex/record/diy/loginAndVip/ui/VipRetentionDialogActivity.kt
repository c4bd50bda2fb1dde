/*
 * Retention offer that VipPayActivity opens when a non-member who began a purchase tries to leave.
 * It receives one VipGoodsModel in the "param_vip_model" extra and shows it as the only row, with
 * the buy button labelled from its price and name. A one-minute countdown runs alongside. When it
 * ends, the screen closes unless payWaySelected is set, in which case the countdown restarts. The
 * purchase checks match VipPayActivity's but use radio buttons. Every exit goes through
 * closeDialog, which stops the timer, posts the close event and finishes.
 */
package com.obdenex.record.diy.loginAndVip.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.PrivacyActivity
import com.obdenex.record.diy.b.VipGoodsAdapter2
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.entity.event.EventBusBean
import com.obdenex.record.diy.entity.event.EventTagConfig
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel
import com.blankj.utilcode.util.SpanUtils
import com.obdenex.record.diy.util.ThrottleUtil
import com.obdenex.record.diy.view.BuyTipDialog
import com.obdenex.record.diy.view.CustomRadioGroup
import com.obdenex.record.diy.view.countdowntime.CountDownTimerView
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class VipRetentionDialogActivity : BasePayActivity() {
    override fun getLayoutId(): Int = R.layout.activity_retention_dialog
    override fun getPayRootView(): View = findViewById<ConstraintLayout>(R.id.topBar)


    /**
     * Set by any payment radio change or a passed purchase check, and never cleared, so once true
     * the countdown restarts every minute until the screen closes.
     */
    private var payWaySelected = false
    /**
     * 60 * 1000 = 60000 ms, one minute per countdown round.
     */
    private val countDownMillis = 60 * 1000L

    // Restart the countdown while the user is engaged with paying, otherwise close
    private fun onCountDownFinished() {
        if (payWaySelected) {
            startCountDown()
        } else {
            closeDialog()
        }
    }

    private fun closeDialog() {
        // Cancel first so the timer cannot call onCountDownFinished after finishing. Every close
        // posts EventBusBean(EventTagConfig.TAG_VIP_DIALOG_CLOSE).
        findViewById<CountDownTimerView>(R.id.downTimeView).cancelDownTimer()
        EventBus.getDefault().post(
            EventBusBean(EventTagConfig.TAG_VIP_DIALOG_CLOSE)
        )
        // finish also plays the slide-out animation defined below.
        finish()
    }

    /**
     * The default captures this.selectedGoods when the call is made, so a pending tip dialog pays
     * for that item even if the selection changes meanwhile.
     */
    private fun startPurchase(
        accName: String?,
        selectedGoods: VipGoodsModel? = this.selectedGoods
    ) {
        if (ThrottleUtil.isThrottled()) return
        if (UserManager.getInstance().isVip) {
            showLongToast("您已经是会员了")
            return
        }

        if (!findViewById<RadioButton>(R.id.rbAlipay).isChecked && !findViewById<RadioButton>(R.id.rbWechat).isChecked) {
            showLongToast("请选择支付方式")
            return
        }

        if (accName.isNullOrEmpty()) {
            showToast("会员数据加载失败")
            return
        }
        // Marks engagement so a countdown ending during the tip dialog or payment restarts instead
        // of closing.
        payWaySelected = true
        if (findViewById<TextView>(R.id.buyNow).isSelected) {
            // A checked WeChat button passes true, otherwise false for Alipay.
            doPay(findViewById<RadioButton>(R.id.rbWechat).isChecked, selectedGoods)
        } else {
            BuyTipDialog.showDialog(context, object :
                BuyTipDialog.TipListener {
                override fun doBuy() {
                    // Confirming ticks the agreement, so later purchases skip the dialog.
                    findViewById<TextView>(R.id.buyNow).isSelected = true
                    doPay(
                        findViewById<RadioButton>(R.id.rbWechat).isChecked,
                        selectedGoods
                    )
                }
            })
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initVipList(vipList: List<VipGoodsModel>) {
        // Unlike VipPayActivity, the list here is vertical.
        findViewById<RecyclerView>(R.id.rvVipConfig).layoutManager = LinearLayoutManager(context)
        val vipConfigAdapter = VipGoodsAdapter2()
        findViewById<RecyclerView>(R.id.rvVipConfig).adapter = vipConfigAdapter
        vipConfigAdapter.setList(vipList)
        vipConfigAdapter.setOnItemClickListener { adapter, view, position ->
            vipConfigAdapter.setSelectedPosition(position)
            selectedGoods = vipConfigAdapter.getItem(position)
            findViewById<TextView>(R.id.openVip).text =
                "立即${selectedGoods?.zPrice}元购买${selectedGoods?.accName}"
        }
        // getItem(0) needs a non-empty list; initData only calls this with a one-element list, so
        // the single item starts selected.
        selectedGoods = vipConfigAdapter.getItem(0)
        findViewById<TextView>(R.id.openVip).text =
            "立即${selectedGoods?.zPrice}元购买${selectedGoods?.accName}"
    }

    /**
     * Same two-span agreement line as VipPayActivity: the lead-in toggles buyNow's consent state,
     * and the bracketed title opens PrivacyActivity.
     */
    private fun setupAgreementText() {
        val gouMaiXieYi = SpanUtils()
        gouMaiXieYi.append("我已阅读并同意")
        gouMaiXieYi.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                findViewById<TextView>(R.id.buyNow).isSelected =
                    !findViewById<TextView>(R.id.buyNow).isSelected
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.vip_agree_text)
            }
        })
        gouMaiXieYi.append("《购买协议》")
        gouMaiXieYi.setForegroundColor(ContextCompat.getColor(context, R.color.vip_agreement_link))
        gouMaiXieYi.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.start(context, 2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.vip_agreement_link)
                ds.isUnderlineText = false
            }
        })

        findViewById<TextView>(R.id.buyNow).apply {
            text = gouMaiXieYi.create()
            // LinkMovementMethod lets the spans receive taps; the transparent highlight hides the
            // tap flash.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun startCountDown() {
        // Duration and listener are set before each start, so the same view can be restarted from
        // onCountDownFinished.
        findViewById<CountDownTimerView>(R.id.downTimeView).setDownTime(countDownMillis)
        findViewById<CountDownTimerView>(R.id.downTimeView).setDownTimerListener {
            onCountDownFinished()
        }
        findViewById<CountDownTimerView>(R.id.downTimeView).startDownTimer()
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val lp = window.attributes
        lp.width = -1
        lp.height = -1
        window.attributes = lp

        // If the extra is missing or not a VipGoodsModel, no list is built and selectedGoods keeps
        // its earlier value; if that is null, the buy button passes an empty string and
        // startPurchase stops at the load-failure toast.
        val vipGoodsModel = intent.getSerializableExtra("param_vip_model")
        if (vipGoodsModel is VipGoodsModel) {
            initVipList(listOf(vipGoodsModel))
        }

        setupAgreementText()
        // The countdown starts when the screen opens, so a user who never touches a payment option
        // is closed out after one minute.
        startCountDown()
        // Any change counts, whichever button is checked.
        findViewById<CustomRadioGroup>(R.id.rgPayWay).setOnCheckedChangeListener { group, checkedId ->
            payWaySelected = true
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.vip_stay, R.anim.vip_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.vip_slide_in_bottom, R.anim.vip_stay)
    }

    override val pageType: Int
        get() = BasePayActivity.PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type

    override fun handleExit() {
        // No confirmation dialog here: every exit closes immediately.
        closeDialog()
    }

    /**
     * Goods come only from the intent extra, so every type is ignored.
     */
    override fun loadGoods(type: Int) {

    }

    fun vipBtnClick(view: View) {
        when (view) {
            findViewById<TextView>(R.id.openVip) -> {
                // A null price becomes an empty string, which startPurchase rejects.
                startPurchase(selectedGoods?.zPrice ?: "")
            }

            findViewById<ImageView>(R.id.ivClose) -> handleExit()
        }
    }


    companion object {
        fun start(context: Context, vipGoodsModel: VipGoodsModel?) {
            // The key must match the one initData reads, where the value comes back through
            // getSerializableExtra.
            context.startActivity<VipRetentionDialogActivity>(
                "param_vip_model" to vipGoodsModel,
            )
        }
    }

}
