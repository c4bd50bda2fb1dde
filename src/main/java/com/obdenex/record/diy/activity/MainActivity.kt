/*
 * Acts as the main hub screen. init adds two progress fragments to one container and hides the
 * second, then sends each button to its screen. It also starts the update check and the
 * switch-config request. Every onResume runs loadWaves, which fetches plan figures from the server
 * and pushes them into both fragments through updateProgress. onWaveViewClick and resetToChart
 * only swap which fragment is visible, so both keep their last figures.
 */
package com.obdenex.record.diy.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.entity.BaseModel
import com.obdenex.record.diy.entity.DetailModel
import com.obdenex.record.diy.fragment.DataFragment
import com.obdenex.record.diy.fragment.WaveProgressFragment
import com.obdenex.record.diy.loginAndVip.ui.MineActivity
import com.obdenex.record.diy.util.AppUpdateChecker
import com.obdenex.record.diy.util.CheckAppVersionCallback
import com.obdenex.record.diy.util.FuncSwitchUtils
import kotlinx.android.synthetic.main.activity_main.*
import rxhttp.wrapper.param.RxHttp

/**
 * The hub: today's wave (cigarettes left today) and the days-on-target wave, one shown at a
 * time, and a button for each screen.
 */
class MainActivity : BaseActivity() {

    /**
     * Both fragments are created with the activity and added once in init. loadWaves updates them
     * directly, whether or not they are shown.
     */
    private val todayWave = DataFragment(0)
    private val targetWave = WaveProgressFragment(1)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun init() {
        topBar.setTitle(R.string.app_name)
        // commitNow applies the transaction at once, so both fragments are attached, and the
        // target wave is hidden, before onResume first calls loadWaves.
        supportFragmentManager.beginTransaction().add(R.id.wave_container, todayWave)
            .add(R.id.wave_container, targetWave).hide(targetWave).commitNow()
        // Each entry pairs a button id with the screen it opens. Every tap starts a fresh Intent
        // for that activity class.
        mapOf(
            R.id.btn_smoking to SmokingActivity::class.java,
            R.id.btn_statistics to AlltongjiActivity::class.java,
            R.id.btn_quit_list to QuitActivity::class.java,
            R.id.btn_setting to SettingActivity::class.java,
            R.id.btn_detail to DetailActivity::class.java,
            R.id.btn_info to InfoActivity::class.java,
            R.id.btn_wan to WanActivity::class.java,
            R.id.btn_life to LifeCalculationctivity::class.java,
            R.id.btn_jcxx to JcxxActivity::class.java,
            R.id.btn_mine to MineActivity::class.java
        ).forEach { (id, screen) ->
            findViewById<View>(id).setOnClickListener { startActivity(Intent(this, screen)) }
        }
        // These two requests run once per creation of the activity, not on every resume.
        AppUpdateChecker.checkAppUpdate(CheckAppVersionCallback)
        FuncSwitchUtils.requestSwitchConfig()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes both waves each time the user returns from one of the screens
        // opened above.
        loadWaves()
    }

    /** Today's wave was tapped: show the days on target. */
    fun onWaveViewClick() = showWave(targetWave, todayWave)

    /** The days-on-target wave was tapped: back to today's wave. */
    fun resetToChart() = showWave(todayWave, targetWave)

    private fun showWave(show: Fragment, hide: Fragment) {
        // The show and the hide go in one transaction, applied immediately, so only one wave is
        // ever visible in the container.
        supportFragmentManager.beginTransaction().show(show).hide(hide).commitNow()
    }

    /**
     * Plan figures from the server: total = daily targets, item = cigarettes smoked per plan day,
     * plannedTime = days of the plan gone so far, count = smoked today.
     */
    private fun loadWaves() {
        // RxLife.to(this) ties the request to this activity's lifecycle. The error handler does
        // nothing, so a failed request leaves both waves with their previous figures.
        RxHttp.get("/api/smoking/quit/getCount/target")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
            .asParser(DetailActivity.DetailParser())
            .to(RxLife.to(this))
            .subscribe({ result: BaseModel<DetailModel> ->
                val data = result.data
                // Answers with a code other than 200, or without data, also leave the waves
                // unchanged.
                if (result.code == 200 && data != null) {
                    // Today's target is the first entry of total, or 0 when total is empty. The
                    // second argument is the count smoked today.
                    todayWave.updateProgress(data.total.firstOrNull() ?: 0, data.count)
                    // Bounding by both list sizes keeps the indexing below in range. For example,
                    // plannedTime 5, item size 4 and total size 6 give 4.
                    val daysGone = minOf(data.plannedTime, data.item.size, data.total.size)
                    // A day counts as met when cigarettes smoked are at or below that day's
                    // target. For example, item [3, 8, 5] with total [5, 5, 5] gives 2.
                    val daysMet = (0 until daysGone).count { data.item[it] <= data.total[it] }
                    // The second wave takes the size of data.day as its total and the met-day
                    // count as its progress.
                    targetWave.updateProgress(data.day.size, daysMet)
                }
            }, { _: Throwable? -> })
    }
}
