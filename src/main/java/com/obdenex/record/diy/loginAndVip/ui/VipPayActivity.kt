/*
 * Membership purchase screen on top of BasePayActivity. When loadGoods receives type 10002, it
 * fills a horizontal product list from the base class's vipGoodsList, and taps on that list store
 * the chosen item in selectedGoods. Two icons act as the payment-method choice, and the agreement
 * line's buyNow selected state acts as a consent checkbox. Buying goes through startPurchase,
 * which checks several conditions and then calls doPay, either at once or after BuyTipDialog
 * confirms. For non-members, handleExit opens a retention offer or an exit dialog before the base
 * exit, and buyClicked decides which one.
 */
package com.obdenex.record.diy.loginAndVip.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.PrivacyActivity
import com.obdenex.record.diy.b.VipGoodsAdapter
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel
import com.blankj.utilcode.util.SpanUtils
import com.obdenex.record.diy.util.ThrottleUtil
import com.obdenex.record.diy.view.BuyTipDialog

class VipPayActivity : BasePayActivity() {
    override fun getLayoutId(): Int = R.layout.activity_vip_pay
    override fun getPayRootView(): View = findViewById<ConstraintLayout>(R.id.topBar)

    /**
     * Created only in initVipList, which initData calls, so loadGoods must not run before that or
     * the lateinit access throws.
     */
    private lateinit var vipConfigAdapter: VipGoodsAdapter

    /**
     * Set once startPurchase passes every check, and never cleared here, so a later exit always
     * offers the retention screen.
     */
    private var buyClicked = false

    override fun loadGoods(type: Int) {
        // Any other type is ignored.
        if (type == 10002) {
            vipConfigAdapter.setList(vipGoodsList)
            // setSelectedPosition is called for each flagged item in list order; selectedGoods is
            // not assigned here, so it keeps whatever value it already had.
            vipGoodsList.forEachIndexed { index, goods ->
                if (goods.isSelect == 1) {
                    vipConfigAdapter.setSelectedPosition(index)
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Reverses onCreate's animation: this screen slides down while the one beneath stays put.
        overridePendingTransition(R.anim.vip_stay, R.anim.vip_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.vip_slide_in_bottom, R.anim.vip_stay)
    }

    override val pageType: Int
        get() = BasePayActivity.PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type

    override fun handleExit() {
        // Members leave at once through the base exit; non-members always get a dialog and return
        // early, so the screen stays until that dialog acts.
        if (!UserManager.getInstance().isVip) {
            // A started purchase with a priced item gets the retention offer instead of the exit dialog
            if (buyClicked && selectedGoods != null && selectedGoods?.zPrice?.isNotEmpty() == true) {
                VipRetentionDialogActivity.start(context, selectedGoods)
            } else {
                BuyVipDialog.showDialog(context, object : BuyVipDialog.BuyDialogListener {
                    override fun onClose() {
                        // The base exit runs only when the exit dialog reports onClose.
                        exitViaSuper()
                    }
                })
            }
            return
        }
        exitViaSuper()
    }

    override fun initData() {
        val lp = window.attributes
        // Both -1 mean MATCH_PARENT, stretching the window over the whole screen.
        lp.width = -1
        lp.height = -1
        window.attributes = lp
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { handleExit() }

        findViewById<TextView>(R.id.tvVipDesc).text =
            "开通${resources.getString(R.string.app_name)}会员享如下3大权益"

        // WeChat starts selected, and every payment branch of vipBtnClick selects one icon and
        // clears the other, so one method is always chosen.
        findViewById<ImageView>(R.id.ivWechat).isSelected = true

        setupAgreementText()

        initVipList()
    }

    private fun initVipList() {
        vipConfigAdapter = VipGoodsAdapter()
        val layoutManager = LinearLayoutManager(this).apply {
            setOrientation(LinearLayoutManager.HORIZONTAL)
        }
        findViewById<RecyclerView>(R.id.rvVipConfig).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvVipConfig).adapter = vipConfigAdapter
        // A tap moves the highlight, stores the item for startPurchase and handleExit, and
        // rebuilds the agreement text; buyNow's selected state is kept.
        vipConfigAdapter.setOnItemClickListener { _, _, position ->
            vipConfigAdapter.setSelectedPosition(position)
            selectedGoods = vipConfigAdapter.getItem(position)
            setupAgreementText()
        }
    }

    fun vipBtnClick(view: View) {
        // The clicked view is matched by reference against each looked-up view; any other view
        // does nothing.
        when (view) {
            findViewById<LinearLayout>(R.id.viewWechat) -> {
                findViewById<ImageView>(R.id.ivWechat).isSelected = true
                findViewById<ImageView>(R.id.ivAlipay).isSelected = false
            }

            findViewById<LinearLayout>(R.id.viewAlipay) -> {
                findViewById<ImageView>(R.id.ivAlipay).isSelected = true
                findViewById<ImageView>(R.id.ivWechat).isSelected = false
            }

            findViewById<TextView>(R.id.openVip) -> {
                // The price only needs to be non-empty to pass startPurchase's data check.
                startPurchase(getCurrentPrice())
            }

            findViewById<TextView>(R.id.tvGoVip) -> {
                VipCenterActivity.starter(context)
                finish()
            }
        }
    }

    /**
     * The anonymous dialog listener cannot call super directly, so this wrapper reaches the base
     * handleExit past the override.
     */
    private fun exitViaSuper() {
        super.handleExit()
    }

    private fun startPurchase(
        accName: String?,
        goods: VipGoodsModel? = selectedGoods
    ) {
        // Checks run in this order, so throttled taps are dropped before any toast appears.
        if (ThrottleUtil.isThrottled()) return
        if (UserManager.getInstance().isVip) {
            showLongToast("您已经是会员了")
            return
        }

        if (!findViewById<ImageView>(R.id.ivAlipay).isSelected && !findViewById<ImageView>(R.id.ivWechat).isSelected) {
            showLongToast("请选择支付方式")
            return
        }

        if (accName.isNullOrEmpty()) {
            showToast("会员数据加载失败")
            return
        }
        // Set before the agreement check, so it stays true even if the tip dialog is dismissed
        // without buying.
        buyClicked = true
        if (findViewById<TextView>(R.id.buyNow).isSelected) {
            // True selects WeChat payment, false Alipay.
            doPay(findViewById<ImageView>(R.id.ivWechat).isSelected, goods)
        } else {
            BuyTipDialog.showDialog(context, object :
                BuyTipDialog.TipListener {
                override fun doBuy() {
                    // Confirming also ticks the agreement, so the next purchase skips the dialog.
                    findViewById<TextView>(R.id.buyNow).isSelected = true
                    doPay(
                        findViewById<ImageView>(R.id.ivWechat).isSelected,
                        goods
                    )
                }

            })
        }

    }

    private fun setupAgreementText() {
        val gouMaiXieYi = SpanUtils()
        gouMaiXieYi.append("我已阅读并同意")
        // Tapping the lead-in text toggles buyNow's selected state, which startPurchase reads as
        // consent.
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
            // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
            // highlight hides the tap flash.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }
}
