/*
 * Collects a quit plan across three pager pages that cannot be swiped, and the values build up in
 * one shared HbModel. saveBrandInfo and saveAgeAndAverage store their values and move forward one
 * page. saveQuitPlan adds the last values and posts the whole model in one form request. On a 200
 * response it posts TAG_REFRESH_QUIT_LIST so QuitActivity reloads, then closes.
 */
package com.obdenex.record.diy.activity

import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.b.TabPagerAdapter
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.base.BaseFragment
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.HbModel
import com.obdenex.record.diy.entity.event.EventBusBean
import com.obdenex.record.diy.entity.event.EventTagConfig
import com.obdenex.record.diy.fragment.SmokingSettingFragment
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.util.DateUtil
import kotlinx.android.synthetic.main.activity_smoking_setting_list.*
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class SettingActivity : BaseActivity() {
    /**
     * Holds the values from the earlier calls until saveQuitPlan sends them; fields that were
     * never saved go out with HbModel's defaults.
     */
    private val hbModel=HbModel()
    override fun getLayoutId(): Int {
        return  R.layout.activity_smoking_setting_list
    }
    fun saveAgeAndAverage(age:Int,averageCount:Int){
        hbModel.age="$age"
        hbModel.averageCount=averageCount
        // Swiping is disabled, so calls like this are the only way to move to the next page.
        viewPager.setCurrentItem(viewPager.currentItem+1,true)
    }


    fun saveQuitPlan(days:Int,nowCount:Int,targetCount:Int){
        hbModel.days=days
        hbModel.nowCount=nowCount
        hbModel.targetCount=targetCount
        hbModel.planStartDate=DateUtil.getCurrentDate()
        showLoading()
        // Request names differ from the model's: age is sent as smokingHistory, averageCount as
        // smokeAbout, days as smokingDay, and nowCount as smokingTotal.
        RxHttp.postForm("/api/smoking/quit/initAndAddBrand")
            .add("appid","YOUR_APP_ID")
            .add("userId",UserManager.getInstance().userId)
            .add("brandName",hbModel.name)
            .add("cigarettePrices",hbModel.money)
            .add("tarContent",hbModel.jynum)
            .add("perBox",hbModel.count)
            .add("smokingHistory",hbModel.age)
            .add("smokeAbout",hbModel.averageCount)
            .add("smokingDay",hbModel.days)
            .add("smokingTotal",hbModel.nowCount)
            .add("targetSmoking",hbModel.targetCount)
            .asParser(object : SimpleParser<BaseModel<Any>>() {})
            .to(RxLife.to(this))
            .subscribe({
                // On failure the loading dialog closes but the activity stays open with the
                // collected values kept.
                dismissLoadingDialog()
                if (it.code== 200){
                    EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_REFRESH_QUIT_LIST))
                    finish()
                }
            }, {
                dismissLoadingDialog()
            })
    }

    override fun init() {
        val fragmentList= mutableListOf<BaseFragment>()
        fragmentList.add(SmokingSettingFragment(1))
        fragmentList.add(SmokingSettingFragment(2))
        fragmentList.add(SmokingSettingFragment(3))
        viewPager.setAdapter(TabPagerAdapter(supportFragmentManager,fragmentList))
        // A limit equal to the page count (3) keeps every page's fragment alive while the user
        // moves through the steps.
        viewPager.setOffscreenPageLimit(fragmentList.size)
        viewPager.setSwipeable(false)
    }

    fun saveBrandInfo(name:String,money:Double,jynum:Double,count:Int){
        hbModel.jynum=jynum
        hbModel.money=money
        hbModel.count=count
        hbModel.name=name
        viewPager.setCurrentItem(viewPager.currentItem+1,true)
    }
}
