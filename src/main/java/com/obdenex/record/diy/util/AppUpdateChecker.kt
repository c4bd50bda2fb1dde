/*
 * Sends the app's version code and channel to an update endpoint and, on the main thread, passes
 * the response code to the caller's callback. Only for code 200 does it build and show an update
 * dialog from the returned model. checkAppUpdate is the entry point; onUpdateResponse and
 * showUpdateDialog run in that order inside its subscription.
 */
package com.obdenex.record.diy.util

import com.obdenex.record.diy.App
import com.obdenex.record.diy.R
import com.obdenex.record.diy.entity.AppUpdateModel
import com.obdenex.record.diy.entity.AppUpdateResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig
import rxhttp.wrapper.param.RxHttp
import update.UpdateAppUtils

/**
 * app 安装包是否更新及更新接口
 */
object AppUpdateChecker {

    private fun onUpdateResponse(event: (Int)->Unit, resp: AppUpdateResp) {
        // The callback gets every code, including failures, before any dialog is built.
        event.invoke(resp.code)
        if (resp.code == 200) {
            val updateVersionModel = resp.obj
            showUpdateDialog(updateVersionModel)
        }
    }

    private fun showUpdateDialog(updateVersionModel: AppUpdateModel) {
        val updateConfig = UpdateConfig()
        // isRenew equal to 1 makes the update forced; any other value, for example 0, leaves it
        // optional.
        updateConfig.force = updateVersionModel.isRenew == 1
        updateConfig.alwaysShow = true
        val updateAppUtils = UpdateAppUtils.getInstance()
        updateAppUtils.apkUrl(updateVersionModel.apkUrl)
        updateAppUtils.updateTitle("版本更新")
        updateAppUtils.updateConfig(updateConfig)
        updateAppUtils.updateContent("更新版本：${updateVersionModel.versionName}\n" + updateVersionModel.renewContent)
        updateAppUtils.update()
    }

    fun checkAppUpdate(event: (Int) -> Unit) {
        val params = RxHttp.postForm("api/appIsRenew")
        params.add("appid", "YOUR_APP_ID")
        params.add("versionCode", 282)
        params.add("channel", App.getInstance().getString(R.string.app_channel))
        params.asClass(AppUpdateResp::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resp -> onUpdateResponse(event, resp) }
    }
}
