/*
 * Lets the user edit one stored HbModel record through eight text fields. init fills the fields
 * from the first saved record, if any, and wires a save button that checks the required fields,
 * copies every field into the record, saves it with LitePal, posts it on the default EventBus and
 * closes the screen. Focus listeners put the cursor after any existing text.
 */
package com.obdenex.record.diy.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.entity.HbModel
import kotlinx.android.synthetic.main.activity_jcxx.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.litepal.LitePal

class JcxxActivity : BannerAdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_jcxx
    }

    override fun init() {
        topBar.setTitle("基础信息")
        // 关闭
        topBar.addLeftBackImageButton().setOnClickListener { view -> finish() }
        // 读取已有数据
        var st: HbModel? = LitePal.findFirst(HbModel::class.java)
        if (st != null) {
            // 已有数据
            et_yn.setText(st.age)
            // Numbers are shown through toString, so a stored 0 appears as "0" and a Double price
            // such as 12 appears as "12.0".
            et_jg.setText(st.money.toString())
            et_jy.setText(st.jynum.toString())
            et_average_count.setText(st.averageCount.toString())
            et_count.setText(st.count.toString())
            et_plan_day.setText(st.days.toString())
            et_now_count.setText(st.nowCount.toString())
            et_flag_count.setText(st.targetCount.toString())
        }
        qib_save.setOnClickListener {
            // 保存
            // A required field must hold a number, not only be non-empty (a lone "." is not one).
            if (et_jg.text.toString().toDoubleOrNull() == null || et_jy.text.toString().toDoubleOrNull() == null || et_plan_day.text.toString().toIntOrNull() == null || et_flag_count.text.toString().toIntOrNull() == null) {
                Toast.makeText(this.activity, "香烟价格、焦油含量、计划戒烟天数、目标吸烟支数为必填", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (st == null) {
                // A new record is built only when none was loaded, so the table keeps a single
                // row.
                st = HbModel()
            }
            // 保存数据
            st!!.age = et_yn.text.toString()
            st!!.money = et_jg.text.toString().toDouble()
            st!!.jynum = et_jy.text.toString().toDouble()
            // 选填项为空时按 0 处理
            st!!.averageCount = et_average_count.text.toString().toIntOrNull() ?: 0
            st!!.count = et_count.text.toString().toIntOrNull() ?: 0
            st!!.days = et_plan_day.text.toString().toInt()
            st!!.nowCount = et_now_count.text.toString().toIntOrNull() ?: 0
            st!!.targetCount = et_flag_count.text.toString().toInt()
            st!!.save()
            Toast.makeText(this.activity, "保存成功", Toast.LENGTH_SHORT).show()
            // 通知
            EventBus.getDefault().post(st)
            finish()
        }

        // 获得焦点时光标移到末尾
        et_yn.onFocusChange { v, hasFocus -> if (hasFocus) et_yn.setSelection(et_yn.text.toString().length) }
        // Placing the selection at the text length puts the cursor after the last character.
        et_jg.onFocusChange { v, hasFocus -> if (hasFocus) et_jg.setSelection(et_jg.text.toString().length) }
        et_jy.onFocusChange { v, hasFocus -> if (hasFocus) et_jy.setSelection(et_jy.text.toString().length) }
        et_average_count.onFocusChange { v, hasFocus -> if (hasFocus) et_average_count.setSelection(et_average_count.text.toString().length) }
        et_count.onFocusChange { v, hasFocus -> if (hasFocus) et_count.setSelection(et_count.text.toString().length) }
        et_plan_day.onFocusChange { v, hasFocus -> if (hasFocus) et_plan_day.setSelection(et_plan_day.text.toString().length) }
        et_now_count.onFocusChange { v, hasFocus -> if (hasFocus) et_now_count.setSelection(et_now_count.text.toString().length) }
        et_flag_count.onFocusChange { v, hasFocus -> if (hasFocus) et_flag_count.setSelection(et_flag_count.text.toString().length) }
    }
}
