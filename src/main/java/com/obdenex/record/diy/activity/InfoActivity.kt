/*
 * Builds a tabbed lesson screen with one InfoFragment per type from ImageTextDao.queryTypes, held
 * in a non-swipeable pager. A horizontal list of the same titles serves as the tabs. Tapping the
 * first tab switches the page at once. Tapping any other tab stores its position and calls
 * initAdFlow, and the page changes only in onAdClosed. Tab and page indexes match because both are
 * built from the same titleList order.
 */
package com.obdenex.record.diy.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.b.SelectableAdapter
import com.obdenex.record.diy.b.TabPagerAdapter
import com.obdenex.record.diy.base.BaseFragment
import com.obdenex.record.diy.fragment.InfoFragment
import com.obdenex.record.diy.util.ImageTextDao

class InfoActivity : BannerAdActivity() {
    /**
     * -1 means no pending tab. onTabClick sets it for positions above zero, and it is read after
     * an ad closes.
     */
    private var selectedPosition = -1
    private lateinit var mAdapter: SelectableAdapter<String, BaseViewHolder>

    override fun getLayoutId(): Int = R.layout.activity_info

    private fun scrollToSelectedTab() {
        // The pager moves only when setSelectedPosition returns true, which keeps the highlighted
        // tab and the page in step.
        if (mAdapter.setSelectedPosition(selectedPosition)) {
            findViewById<QMUIViewPager>(R.id.view_pager).setCurrentItem(selectedPosition, true)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onTabClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position 0 switches right away. Position 2 stores 2, starts the ad flow and returns, so
        // the current page stays visible.
        if (position == 0) {
            if (mAdapter.setSelectedPosition(position)) {
                findViewById<QMUIViewPager>(R.id.view_pager).setCurrentItem(position, true)
            }
        } else {
            selectedPosition = position
            initAdFlow()
            return
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posted to the top bar's queue so the tab switch runs after the current callback has
        // finished.
        findViewById<QMUITopBarLayout>(R.id.topBar).post { scrollToSelectedTab() }
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { view -> onBackClick(view) }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("戒烟课堂")
        val fragmentList: MutableList<BaseFragment> = ArrayList()
        val titleList = ImageTextDao.queryTypes()
        for (s in titleList) {
            fragmentList.add(InfoFragment(s))
        }
        val pagerAdapter = TabPagerAdapter(supportFragmentManager, fragmentList)
        findViewById<QMUIViewPager>(R.id.view_pager).adapter = pagerAdapter
        // Swiping is disabled, so pages change only through tab clicks.
        findViewById<QMUIViewPager>(R.id.view_pager).setSwipeable(false)
        findViewById<RecyclerView>(R.id.rv_type).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mAdapter = InfoAdapter(titleList)
        findViewById<RecyclerView>(R.id.rv_type).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position -> onTabClick(adapter, view, position) }
    }

    class InfoAdapter(data: List<String>) : SelectableAdapter<String, BaseViewHolder>(R.layout.adapter_info, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val mTvTag = helper.getView<TextView>(R.id.tv_tag)
            mTvTag.text = item
            // This selectedPosition belongs to the adapter, not the activity's private field, so
            // highlighting follows setSelectedPosition.
            if (getItemPosition(item) == selectedPosition) {
                mTvTag.setTextColor(Color.parseColor("#FFB202"))
            } else {
                mTvTag.setTextColor(Color.parseColor("#727272"))
            }
            // The indicator view is visible only under the selected tab, matching its orange text.
            helper.setVisible(R.id.view, getItemPosition(item) == selectedPosition)
        }
    }
}
