package com.obdenex.record.diy.loginAndVip.ui

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.d.VipTypeHelper
import com.obdenex.record.diy.entity.event.EventBusBean
import com.obdenex.record.diy.entity.event.EventTagConfig
import com.obdenex.record.diy.loginAndVip.model.UserEvent
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel
import com.obdenex.record.diy.util.VipUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the dialog-styled pay pages. The VIP pay page gets the goods list (the preselected goods
 * selected); other page types get their goods from their intent. Every exit - back, a tap on the
 * pay root view outside the card - goes through handleExit, where subclasses apply the retention
 * rules. Paying opens the order's H5 pay page; the page closes once the user is VIP.
 */
abstract class BasePayActivity : BaseActivity() {

    enum class PageTypeEnum(val type: Int) {
        PAGE_TYPE_DIALOG_VIP(1),
        PAGE_TYPE_DIALOG_RETENTION_VIP(2)
    }

    abstract val pageType: Int

    protected var vipGoodsList: MutableList<VipGoodsModel> = ArrayList()
    protected var selectedGoods: VipGoodsModel? = null

    /** Back from the pay page: the server is asked for the user again, and onUserEvent closes a paid page. */
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) UserManager.getInstance().refreshUser()
    }

    abstract fun getPayRootView(): View

    abstract fun initData()

    /** Called with EventTagConfig.TAG_REFRESH_QUIT_LIST once vipGoodsList is filled. */
    abstract fun loadGoods(type: Int)

    open fun handleExit() {
        finish()
    }

    override fun init() {
        registerEventBus()
        initData()
        getPayRootView().setOnClickListener { handleExit() }
        if (pageType == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type) {
            vipGoodsList = ArrayList(VipUtils.listVipPriceConfig)
            selectedGoods = vipGoodsList.firstOrNull { it.isSelect == 1 }
        }
        loadGoods(EventTagConfig.TAG_REFRESH_QUIT_LIST)
    }

    override fun handleBack() {
        handleExit()
    }

    fun getCurrentPrice(): String? = selectedGoods?.productPrice

    /** Opens the H5 pay page for goods (the retention page sells at its retention price). */
    fun doPay(wechat: Boolean, goods: VipGoodsModel?) {
        goods ?: return
        val price = if (pageType == PageTypeEnum.PAGE_TYPE_DIALOG_RETENTION_VIP.type) goods.zPrice else goods.productPrice
        val payType = if (wechat) "wxpay" else "alipay"
        val user = UserManager.getInstance().user
        val remark = goods.accName + "-" + getString(R.string.app_name)
        val orderNo = "${System.currentTimeMillis()}_${((Math.random() * 9 + 1) * 1000).toInt()}_${getString(R.string.app_signature)}"
        val url = "http://www.pay-orders.example/m/orderApi/view?code=$orderNo&amount=$price&name=$remark&remark=$remark" +
                "&appid=YOUR_APP_ID&vipType=${VipTypeHelper.toCode(goods.productKey)}&username=${user?.username}&userid=${user?.id}&type=$payType"
        payLauncher.launch(H5PayActivity.newIntent(this, url, payType))
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        if (UserManager.getInstance().isVip) finish()
    }

    /** TAG_FINISH_VIP_ACT closes every pay page; a closed retention page closes the pay page under it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusBean(event: EventBusBean) {
        if (event.tag == EventTagConfig.TAG_FINISH_VIP_ACT ||
            (event.tag == EventTagConfig.TAG_VIP_DIALOG_CLOSE && pageType == PageTypeEnum.PAGE_TYPE_DIALOG_VIP.type)
        ) finish()
    }
}
