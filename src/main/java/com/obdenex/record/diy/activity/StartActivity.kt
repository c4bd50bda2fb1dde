/*
 * Runs the app's startup screen. The system splash screen is installed before the layout is set,
 * and it stays up while `keepOnScreen` is true. A coroutine clears that flag, then on the main
 * thread marks `splashDone` and runs the privacy check. After that, each `onResume` repeats the
 * check. The user either answers the privacy dialog or is sent straight on to `LauncherActivity`.
 */
package com.obdenex.record.diy.activity

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.obdenex.record.diy.App
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartActivity : BaseActivity() {

    /**
     * Created in `beforeSetContentView`, because the splash screen must be installed before the
     * content view is set.
     */
    private lateinit var mSplashScreen: SplashScreen
    private lateinit var mCoroutineScope: CoroutineScope
    /**
     * Stays false until the startup coroutine finishes, so an `onResume` that comes earlier does
     * not open the privacy dialog.
     */
    private var splashDone = false

    /**
     * Read by the splash screen's keep-on-screen condition and cleared from the IO coroutine, so
     * it is atomic.
     */
    private val keepOnScreen = AtomicBoolean(true)


    override fun getLayoutId(): Int = R.layout.activity_start


    override fun beforeSetContentView() {
        super.beforeSetContentView()
        mSplashScreen = installSplashScreen()
    }

    override fun init() {
        // The condition is polled while the splash screen is shown, and the splash screen stays up
        // as long as it returns true.
        mSplashScreen.setKeepOnScreenCondition { shouldKeepOnScreen() }
        mCoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
        // Releases the splash screen once the startup coroutine has run.
        mCoroutineScope.launch(Dispatchers.IO) {
            // Flips the flag only if it is still true, so this never makes it true again.
            keepOnScreen.compareAndSet(true, false)
            // The first onResume has passed by now, so the check starts from here.
            withContext(Dispatchers.Main) { splashDone = true; checkPrivacy() }
        }
    }

    override fun onResume() {
        super.onResume()
        if (splashDone) {
            checkPrivacy()
        }
    }

    /**
     * Decides whether the splash screen stays visible.
     *
     * @return Whether the splash screen should still be shown.
     */
    private fun shouldKeepOnScreen(): Boolean {
        return keepOnScreen.get()
    }

    /**
     * Shows the privacy dialog if needed; otherwise continues to the launcher.
     */
    private fun checkPrivacy(splashView: SplashScreenViewProvider? = null) {
        // A false result from `showPrivacy` means no dialog is waiting for an answer, so the
        // launcher opens at once; otherwise the listener decides. Every call here passes no
        // `splashView`, so each elvis falls through to its `run` block.
        if (!PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
                    override fun onNegtiveClick() {
                        // Declining closes the startup screen without opening the launcher.
                        splashView?.remove() ?: run { finish() }
                    }

                    override fun onPositiveClick() {
                        splashView?.remove() ?: run { goToLauncher() }
                    }
                })) {
            splashView?.remove() ?: run { goToLauncher() }
        }
    }

    private fun goToLauncher() {
        // Reports the policy grant to the analytics SDK before the launcher starts.
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, LauncherActivity::class.java, arrayOf())
        finish()
        // Passing 0 for both animations turns off the transition into the launcher.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the startup coroutine if the activity is destroyed before it finishes.
        mCoroutineScope.cancel()
    }
}
