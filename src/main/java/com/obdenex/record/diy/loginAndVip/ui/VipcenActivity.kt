/*
 * Runs the membership purchase screen. It lists price plans from VipUtils in a two-column grid,
 * keeps the chosen plan's key and price, and will not pay until the agreement text is toggled on.
 * A pay tap builds an order URL and opens it in H5PayActivity through an activity-result launcher;
 * a RESULT_OK return triggers a server VIP check and a user refresh. Results come back over
 * EventBus: UserEvent closes the screen with RESULT_OK once the user is VIP, UserRefreshEvent
 * redraws the user header, and DismissEvent closes it. Leaving as a non-VIP first shows a
 * retention dialog that can lead into another payment.
 */
package com.obdenex.record.diy.loginAndVip.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.a.AppState
import com.obdenex.record.diy.activity.PrivacyActivity
import com.obdenex.record.diy.b.VipConfigAdapter
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.d.VipTypeHelper
import com.obdenex.record.diy.entity.GridSpaceItemDecoration
import com.obdenex.record.diy.loginAndVip.model.UserEvent
import com.obdenex.record.diy.loginAndVip.model.UserRefreshEvent
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel
import com.obdenex.record.diy.util.DismissEvent
import com.obdenex.record.diy.util.FuncSwitchUtils
import com.blankj.utilcode.util.SpanUtils
import com.obdenex.record.diy.util.VipUtils
import com.obdenex.record.diy.view.PurchaseDialog
import kotlinx.android.synthetic.main.vipcen_act_layout.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class VipCenterActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.vipcen_act_layout

    /**
     * These defaults hold only until initVipConfigList selects the first plan; startPay reads
     * vipType for the order remark and VipTypeHelper code, and price is the amount sent.
     */
    private var vipType = "永久会员"
    private var price = "59.9"

    // Order number: timestamp, random four-digit number and app signature
    private fun buildOrderNo(): String {
        val str = System.currentTimeMillis().toString()
        // Math.random() is in [0,1), so the factor is in [1,10) and the result is 1000..9999; for
        // 0.5 it is 5.5*1000 = 5500, giving "<millis>_5500_<signature>".
        val num: Int = (((Math.random() * 9 + 1) * 1000).toInt())
        return str + "_" + num + "_" + getString(R.string.app_signature)
    }

    /**
     * Assigned in init; openPay launches through it, so a pay request before init would throw for
     * an uninitialized lateinit.
     */
    private lateinit var payLauncher: ActivityResultLauncher<Intent>

    override fun init() {
        // Needed before any UserEvent, UserRefreshEvent or DismissEvent can reach the @Subscribe
        // methods below.
        registerEventBus()
        topBar.addLeftTextButton(R.string.txt_close, R.drawable.icon_close).setOnClickListener { handleBack() }
        topBar.setTitle("会员中心").setTextColor(Color.parseColor("#000000"))
        initUserView()
        initAgreementText()

        // On RESULT_OK the VIP check may post UserEvent, which doUserEvent uses to close this
        // screen; other result codes leave the page as it was.
        payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refreshVipState()
                UserManager.getInstance().refreshUser()
            }
        }
        initCountDownTimer()
        initVipConfigList()
    }

    private lateinit var vipConfigAdapter: VipConfigAdapter;
    private fun initVipConfigList() {
        vipConfigAdapter = VipConfigAdapter()
        rvVipConfig.layoutManager = GridLayoutManager(mContext, 2)
        rvVipConfig.addItemDecoration(GridSpaceItemDecoration(2, 5, 10))
        rvVipConfig.adapter = vipConfigAdapter
        vipConfigAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Marks the tapped cell as selected in the adapter, then copies its key and price
                // into this screen's state.
                vipConfigAdapter.setSelectedPosition(position)
                val entity = vipConfigAdapter.getItem(position) as VipGoodsModel
                selectGoods(entity)
            }
        })
        vipConfigAdapter.setList(VipUtils.listVipPriceConfig)
        // Preselects the first plan so vipType and price match a listed item before any tap; the
        // list must be non-empty, since get(0) throws otherwise.
        var entity = VipUtils.listVipPriceConfig.get(0)
        selectGoods(entity)
    }

    private fun initAgreementText() {
        val sb = SpanUtils()
        sb.append("我已阅读并同意")
        sb.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Agreement acceptance lives in buyNow's selected state; each tap on this span
                // flips it, and vipBtnClick refuses to pay while it is false.
                buyNow.isSelected = !buyNow.isSelected
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(mActivity, R.color.mainColor)
            }
        })
        sb.append("《购买协议》")

        sb.setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyActivity.start(mActivity, 2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(mActivity, R.color.mainColorBright)
                ds.isUnderlineText = false
            }
        })
        buyNow.text = sb.create()
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the tap background.
        buyNow.movementMethod = LinkMovementMethod.getInstance()
        buyNow.highlightColor = 0x00000000
    }

    private fun selectGoods(entity: VipGoodsModel) {
        this.vipType = entity.productKey
        this.tvprice.text = entity.productPrice
        price = entity.productPrice
    }


    private fun initCountDownTimer() {
        // Cancelling first keeps a re-run from leaving an older timer ticking.
        downTimeView.cancelDownTimer()
        // 60.toLong() makes the product a Long: 1000*60*60 = 3,600,000 ms, one hour.
        downTimeView.setDownTime(1000 * 60 * 60.toLong())
        // The shared listener's onFinish is empty, so reaching zero triggers no action.
        downTimeView.setDownTimerListener(CountDownFinishListener.Companion.instance)
        downTimeView.startDownTimer()
    }

    private fun startPay(price: String, payType: String = "wxpay") {
        var remark = getString(R.string.app_name)
        // Only the first two plan keys get their own prefix; any other key falls to the last
        // label.
        when (vipType) {
            "永久会员" -> remark = "永久会员-" + remark
            "季度会员" -> remark = "季度会员-" + remark
            else -> remark = "月度会员-" + remark
        }

        val user = UserManager.getInstance().user
        val orderNo = buildOrderNo()

        val vipCode = VipTypeHelper.toCode(vipType)
        // Values are interpolated as they are into the query string; payType is sent as the type
        // parameter and also passed separately to H5PayActivity.
        val req =
            "http://www.pay-orders.example/m/orderApi/view?code=${orderNo}&amount=${price}&name=${remark}&remark=${remark}&appid=YOUR_APP_ID&vipType=${vipCode}&username=${user.username}&userid=${user.id}&type=${payType}"

        openPay(req, payType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogdis(event: DismissEvent) {
        // Any DismissEvent closes this screen, whatever its content.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doUserEvent(event: UserEvent) {
        // UserEvent alone is not enough: the screen closes only if UserManager now reports VIP,
        // setting RESULT_OK for the caller and clearing AppState.needRefresh.
        if (UserManager.getInstance().isVip) {
            Toast.makeText(this, "会员开通成功", Toast.LENGTH_SHORT).show()
            AppState.needRefresh = false
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doUserRefreshEvent(event: UserRefreshEvent) {
        refreshPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep ticking after the views are gone.
        downTimeView.cancelDownTimer()
    }

    override fun handleBack() {
        // A VIP leaves directly. A non-VIP sees VipDialog, where only the close action does
        // anything: it leaves via the base handleBack if the user became VIP meanwhile, or else
        // opens PayManager for the current vipType.
        if (UserManager.getInstance().isVip) {
            finish()
        } else {
            VipDialog.show(mContext, object : VipDialog.VipDialogListener {
                override fun doClose() {

                    if (UserManager.getInstance().isVip) {
                        super@VipCenterActivity.handleBack()
                    } else {
                        PayManager.launch(mActivity, vipType, object : PayListener {
                            override fun onCancel() {
                            }

                            override fun onPay(price: String, payType: String) {
                                // The price and payType chosen in PayManager override the screen's
                                // selection for this order, while the remark and vipType code
                                // still come from vipType.
                                startPay(price, payType)
                            }
                        })
                    }
                }

                override fun doBuy() {

                }
            })

        }
    }

    fun vipBtnClick(view: View) {

        // Only the qibpay button is handled, with checks in order: already VIP, then agreement
        // accepted, then payment channel.
        if (view == qibpay) {
            if (UserManager.getInstance().isVip) {
                showTip(topBar, "您已经是会员了")
                return
            }

            if (!buyNow.isSelected) {
                showTip(topBar, "请先同意购买协议")
                // The dialog's buy action only accepts the agreement and does not start payment,
                // so a second tap is needed.
                PurchaseDialog.showVipDialog(mActivity, object : PurchaseDialog.VipTipListener {
                    override fun doClose() {
                    }

                    override fun doBuy() {
                        buyNow.isSelected = !buyNow.isSelected
                    }
                })
                return
            }

            // WeChat pay is the default; alipay is used only when rbAlipay is checked.
            if (!rbAlipay.isChecked) {
                startPay(price)
            } else {
                startPay(price, "alipay")
            }
        }
    }


    private fun openPay(url: String, payType: String) {
        payLauncher.launch(H5PayActivity.newIntent(this, url, payType))
    }

    private fun initUserView() {
        val user = UserManager.getInstance().user
        // A null user shows an empty name; tvVipState shows the expiry text only for VIPs.
        tvUserName.text = user?.username ?: ""
        tvVipState.text = if (UserManager.getInstance().isVip) UserManager.getInstance().vipExpireText else "您还不是会员"
    }

    /** Asks the server whether the user is VIP now; a change posts UserEvent. */
    private fun refreshVipState() = FuncSwitchUtils.checkUserVip()

    /**
     * Runs on UserRefreshEvent and redraws only the header, not the plan list or selection.
     */
    private fun refreshPage() = initUserView()

    companion object {
        @JvmStatic
        fun start(context: Context) = launch(context)

        @JvmStatic
        fun starter(context: Context) = launch(context)

        @JvmStatic
        fun launch(context: Context) {
            if (UserManager.getInstance().isLogin) {
                context.startActivity<VipCenterActivity>()
            } else {
                LoginIndexActivity.launch(context, true)
            }
        }
    }
}
