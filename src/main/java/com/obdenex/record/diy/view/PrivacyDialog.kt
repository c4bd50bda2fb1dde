package com.obdenex.record.diy.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.PrivacyActivity

/**
 * First-start consent: the privacy policy and user agreement links open PrivacyActivity pages 0
 * and 1; agreeing is remembered, so the dialog shows only until the user has agreed once.
 */
class PrivacyDialog(private val activity: Activity, private val listener: OnClickBottomListener) :
    Dialog(activity, R.style.NormalDialog) {

    interface OnClickBottomListener {
        fun onNegtiveClick()
        fun onPositiveClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val text = activity.getString(R.string.privacy_dialog_content)
        val content = SpannableString(text)
        linkPage(content, text, activity.getString(R.string.privacy_policy_title), 0)
        linkPage(content, text, activity.getString(R.string.user_agreement_title), 1)
        val tvContent = findViewById<TextView>(R.id.tv_privacy_content)
        tvContent.text = content
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.btn_agree).setOnClickListener {
            prefs(activity).edit().putBoolean(KEY_AGREED, true).apply()
            dismiss()
            listener.onPositiveClick()
        }
        findViewById<View>(R.id.btn_disagree).setOnClickListener {
            dismiss()
            listener.onNegtiveClick()
        }
    }

    private fun linkPage(content: SpannableString, text: String, title: String, type: Int) {
        val start = text.indexOf(title)
        if (start < 0) return
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = PrivacyActivity.start(activity, type)
        }, start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        private const val KEY_AGREED = "agreed"
        private var showing: PrivacyDialog? = null

        private fun prefs(activity: Activity) =
            activity.getSharedPreferences("privacy", Activity.MODE_PRIVATE)

        /**
         * Shows the dialog unless the user has agreed before.
         * @return false when no dialog is needed (already agreed)
         */
        @JvmStatic
        fun showPrivacy(activity: Activity, listener: OnClickBottomListener): Boolean {
            if (prefs(activity).getBoolean(KEY_AGREED, false)) return false
            // A dialog still open for this screen (e.g. back from a linked page) is kept.
            if (showing?.let { it.isShowing && it.activity === activity } == true) return true
            showing = PrivacyDialog(activity, listener).also { it.show() }
            return true
        }
    }
}
