/*
 * Shows the user's cigarette brand records fetched from the server and lets the user pick, add,
 * edit or delete one. init sets up the adapter and the click handlers, then calls loadQuitList,
 * which replaces the adapter's data on a 200 response. A tap sends updateQuitType for that record
 * and closes the screen on success. A long press opens QuitMoreView, where type 1 opens the editor
 * and any other type asks for confirmation before deleteQuit. A successful delete or a
 * TAG_REFRESH_QUIT_LIST event reloads the list, and each request is bound to the activity
 * lifecycle through RxLife.
 */
package com.obdenex.record.diy.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.QuitModel
import com.obdenex.record.diy.entity.event.EventBusBean
import com.obdenex.record.diy.entity.event.EventTagConfig
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime
import com.obdenex.record.diy.view.DeleteNoticeView
import com.obdenex.record.diy.view.QuitMoreView
import kotlinx.android.synthetic.main.activity_quit_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class QuitActivity:BannerAdActivity() {
    /**
     * Assigned in init before loadQuitList or any click handler reads it.
     */
    lateinit var quitAdapter: QuitAdapter
    /**
     * Inflated with recy as the parent but not attached, so it gets the list's layout params; the
     * adapter shows it while its data is empty.
     */
    private fun createEmptyView():View{
        val rootView =
            LayoutInflater.from(mContext).inflate(R.layout.item_empty, recy,false)
        val textView = rootView.findViewById<TextView>(R.id.empty)
        textView.text = "暂无数据"
        return rootView
    }

    /**
     * Runs on the main thread so that loadQuitList can update the adapter. SettingActivity posts
     * this tag after saving a plan, and every other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(message: EventBusBean) {
        if (message.tag == EventTagConfig.TAG_REFRESH_QUIT_LIST) {
            loadQuitList()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_quit_list
    }

    override fun init() {
        topbar.setTitle("香烟信息")
        val backButton = topbar.addLeftBackImageButton()
        // ignores repeated clicks within 200 ms
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The stored time changes only on an accepted click. With a first tap at 0 ms, a tap
            // at 150 ms is dropped (150 is not over 200), and a tap at 300 ms is accepted.
            if (currentTimeMillis - backButton.getLastClickTime() > 200L || backButton is Checkable) {
                backButton.setLastClickTime(currentTimeMillis)
                this@QuitActivity.finish()
            }
        }
        quitAdapter = QuitAdapter()
        val addButton = to_add_quit
        // Uses the same 200 ms debounce as the back button before opening QuiEditActivity in add
        // mode.
        addButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - addButton.getLastClickTime() > 200L || addButton is Checkable) {
                addButton.setLastClickTime(currentTimeMillis)
                QuiEditActivity.startAdd(mContext)
            }
        }
        quitAdapter.setEmptyView(createEmptyView())
        recy.adapter = quitAdapter
        // Tapping a record marks it through updateQuitType, and the screen closes only if the
        // server accepts.
        quitAdapter.setOnItemClickListener {
            _, _, position ->
            val model = quitAdapter.getItem(position)
            updateQuitType(model.id)
        }
        quitAdapter.setOnItemLongClickListener {
            _, _, position ->
            val model = quitAdapter.getItem(position)
            // The long-press menu reports its choice as an Int through QuitMoreView.OnCallBack.
            val popupView = XPopup.Builder(mContext)
            popupView.asCustom(QuitMoreView(mContext).addOnCallBack(object : QuitMoreView.OnCallBack {
                override fun call(type: Int) {
                    // Any type other than 1 goes to the delete confirmation, so the record is
                    // deleted only after DeleteNoticeView calls back.
                    if (type==1){
                        QuiEditActivity.startEdit(mContext, model)
                    }else{
                        val userPopup = XPopup.Builder(mContext)
                        userPopup.dismissOnTouchOutside(true)
                        userPopup.shadowBgColor(XPopup.getShadowBgColor())
                        userPopup.asCustom(DeleteNoticeView(mContext).addOnCallBack(object : DeleteNoticeView.OnCallBack {
                            override fun call() {
                                deleteQuit(model.id)
                            }
                        })).show()
                    }
                }
            })).show()

            // Returning true consumes the long press.
            true
        }
        loadQuitList()
    }

    fun loadQuitList(){
        val url = "/api/smoking/quit/page/quit"
        // Only page 1 with a limit of 100 is requested, so at most 100 records are listed.
        RxHttp.get(url).add("appid","YOUR_APP_ID").add("userId",UserManager.getInstance().userId).add("page",1).add("limit",100)
            .asParser(object : SimpleParser<BaseModel<List<QuitModel>>>() {})
            .to(RxLife.to(this))
            .subscribe({
                if (it.code== 200){
                    // A non-200 code or null data leaves the current list as it is; otherwise the
                    // whole list is replaced by a mutable copy.
                    it.data?.let { data -> quitAdapter.setNewInstance(data.toMutableList()) }
                }
            }, {
                // load errors are ignored
            })

    }

    /**
     * Shows the loading dialog and hides it on both success and error. The list is reloaded only
     * on a 200 code.
     */
    fun deleteQuit(id:String){
        showLoading()
        RxHttp.postForm("/api/smoking/quit/delete/quit/${id}")
            .add("appid","YOUR_APP_ID")
            .add("userId",UserManager.getInstance().userId)
            .asParser(object : SimpleParser<BaseModel<Any>>() {})
            .to(RxLife.to(this))
            .subscribe({
                dismissLoadingDialog()
                if (it.code== 200){
                    loadQuitList()
                }
            }, {
                dismissLoadingDialog()
            })
    }

    /**
     * Posts type 1 for the record. A 200 code closes the activity; any other code or an error only
     * hides the loading dialog.
     */
    fun updateQuitType(id:String){
        showLoading()
        RxHttp.postForm("/api/smoking/quit/update/type/${id}")
            .add("appid","YOUR_APP_ID")
            .add("userId",UserManager.getInstance().userId)
            .add("type",1)
            .asParser(object : SimpleParser<BaseModel<Any>>() {})
            .to(RxLife.to(this))
            .subscribe({
                dismissLoadingDialog()
                if (it.code== 200){
                    finish()
                }
            }, {
                dismissLoadingDialog()
            })
    }

    /**
     * Binds one record per row: the brand name, the price per box and the tar content per stick.
     */
    class QuitAdapter : BaseQuickAdapter<QuitModel, BaseViewHolder>(R.layout.item_quit) {
        override fun convert(baseViewHolder: BaseViewHolder, model: QuitModel){
            baseViewHolder.setText(R.id.title_name,model.brandName)
            baseViewHolder.setText(R.id.title_price,"${model.cigarettePrices}￥/盒")
            baseViewHolder.setText(R.id.title_jynum,"${model.tarContent}mg/支")
        }
    }
}
