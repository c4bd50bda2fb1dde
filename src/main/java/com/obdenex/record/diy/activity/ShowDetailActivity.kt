/*
 * Shows the text of the ImagetextModel passed as the "data" extra with its images removed. The
 * HTML is parsed with Jsoup, every img element is dropped, and the result is rendered through
 * Html.fromHtml.
 */
package com.obdenex.record.diy.activity

import android.text.Html
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.entity.ImagetextModel
import kotlinx.android.synthetic.main.activity_grid_list_detail_info.*
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class ShowDetailActivity: BannerAdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_grid_list_detail_info
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val intent = intent.getParcelableExtra<ImagetextModel>("data")
        topBar.setTitle("详情")
            val content =intent?.text.toString().trim()
        // The replace matches exactly, so a fragment that differs in any way stays in the text,
        // though its img is still removed below.
        var doc=Jsoup.parse(content.replace("<script language=\"JavaScript\" src=\"/public/js/road.js\"/><img src=\"/images/defaultpic/12.jpg\" border=\"0\" width=\"700\" height=\"450\"/>",""))
        val pt_eles = doc.getElementsByTag("img")
        for (element:Element in pt_eles) {
            element.remove();
        }
        tv_inf0.text= Html.fromHtml(doc.toString())
    }
}
