/*
 * Shows a vertical list of image-text records of the given type, read from ImageTextDao on a
 * background thread and handed to the adapter on the UI thread. Each row hides its picture when
 * the path is null or empty, and otherwise loads it with Glide. The row text is the intro rendered
 * as HTML, or the full text with images stripped when the intro is too short. Tapping a row opens
 * ShowDetailActivity with that item under the key "data". The lateinit mAdapter is set before the
 * click listener and the loader thread can use it.
 */
package com.obdenex.record.diy.fragment

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.ShowDetailActivity
import com.obdenex.record.diy.base.BaseFragment
import com.obdenex.record.diy.entity.ImagetextModel
import com.obdenex.record.diy.util.ImageTextDao
import org.jetbrains.anko.internals.AnkoInternals
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import kotlin.concurrent.thread

class InfoFragment(val type:String) :BaseFragment(){
    private lateinit var mAdapter: BaseQuickAdapter<ImagetextModel, BaseViewHolder>
    override fun getLayoutId(): Int {
        return R.layout.fragment_info
    }
    override fun initKotlinWidget() {
         requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        mAdapter = object : BaseQuickAdapter<ImagetextModel, BaseViewHolder>(R.layout.item_info, null) {
            override fun convert(holder: BaseViewHolder, item: ImagetextModel) {
                val picPath=item.path
                val ivIcon = holder.getView<QMUIRadiusImageView2>(R.id.iv_icon)
                // An empty path is treated like null, so rows without a picture collapse instead
                // of showing an empty image.
                if (picPath==null|| picPath.isEmpty()){
                    ivIcon.visibility= View.GONE
                }else{
                    ivIcon.visibility= View.VISIBLE
                    Glide.with(this@InfoFragment.mContext).load(picPath).into(ivIcon)
                }
                val tv_data=holder.getView<TextView>(R.id.tv_data)
                // A null intro becomes the string "null", which has length 4, so it also falls
                // through to the full-text branch below.
                val intro=item.intro.toString().trim().toString()
                if (intro.length<5){
                    val html=item.text.toString().trim()
                    // Only an exact, character-for-character match of this script and image
                    // snippet is removed; any other markup stays for the img-tag pass below.
                    val doc: Document = Jsoup.parse(html.replace("<script language=\"JavaScript\" src=\"/public/js/road.js\"/><img src=\"/images/defaultpic/12.jpg\" border=\"0\" width=\"700\" height=\"450\"/>",""));
                    //去除所以img标签
                    val docImg = doc.getElementsByTag("img");
                    for (element in docImg) {
                        element.remove()
                    }
                    //转换回文本
                    tv_data.text= Html.fromHtml(doc.toString())
                }else{
                    // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API
                    // 24, so older devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
//对于 Android 7.0 以上的版本
                        tv_data.text= Html.fromHtml(intro,Html.FROM_HTML_MODE_COMPACT)
                    } else {
//对于 Android 7.0 以下的版本
                        tv_data.text= Html.fromHtml(intro)
                    }
                }

            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        mAdapter.setOnItemClickListener{baseQuickAdapter, view, position ->
            AnkoInternals.internalStartActivity(requireActivity(), ShowDetailActivity::class.java, arrayOf("data" to mAdapter.getItem(position)))
        }
        // The query runs off the main thread, and the result is handed back through runOnUiThread
        // so the adapter is only changed on the UI thread; a fragment already detached drops it.
        thread {
            val rstList: List<ImagetextModel>? = ImageTextDao.queryImageTexts(type);
            activity?.runOnUiThread {
                mAdapter.setList(rstList)
            }
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
