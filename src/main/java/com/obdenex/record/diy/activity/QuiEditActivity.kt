/*
 * Hosts the form for adding or editing one cigarette record: a brand name, price and tar rulers,
 * and a grid of per-box counts. init wires the views and prefills them from a quitModel extra when
 * one is present, otherwise it sets defaults. onChange shows ruler values as integer tenths in
 * tv_info1 and tv_info2. The submit listener later reads those labels, the brand field and
 * mAdapter's selection. The listeners and consumers reach back here through quitModel, mAdapter,
 * showLoading, hideLoading and finish.
 */
package com.obdenex.record.diy.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.obdenex.record.diy.R
import com.obdenex.record.diy.b.SelectableAdapter
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.entity.QuitModel
import com.obdenex.record.diy.view.RulerView
import java.math.BigDecimal

/**
 * 描述 戒烟编辑
 **/

class QuiEditActivity : BannerAdActivity(), RulerView.OnValueChangeListener {

    /**
     * Null for a new record; the submit listener uses it to choose update over add, and only this
     * activity can assign it.
     */
    var quitModel: QuitModel? = null
        private set

    /**
     * Assigned in init, so the submit listener must not read it before init has run.
     */
    lateinit var mAdapter: SelectableAdapter<Int, BaseViewHolder>

    companion object Launcher {

        // The model goes in as a Serializable extra under "quitModel", which init reads back.
        fun startEdit(context: Context, model: QuitModel) {
            val intent = Intent(context, QuiEditActivity::class.java)
            intent.putExtra("quitModel", model)
            context.startActivity(intent)
        }

        // No extra is put, so quitModel stays null and the screen works in add mode.
        fun startAdd(context: Context) {
            val intent = Intent(context, QuiEditActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun init() {
        val mTopBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        mTopBar.setTitle("香烟信息")
        val backButton = mTopBar.addLeftBackImageButton()
        backButton.setOnClickListener(DebouncedBackClickListener(backButton, 200L, this))

        findViewById<RulerView>(R.id.rule_view1).setOnValueChangeListener(this)
        findViewById<RulerView>(R.id.rule_view2).setOnValueChangeListener(this)

        quitModel = intent.getSerializableExtra("quitModel") as QuitModel?
        val perBoxs = ArrayList<Int>(
                listOf(
                        20, 5, 10, 15, 24, 50
                )
        )

        lateinit var rv: RecyclerView
        rv = findViewById<RecyclerView>(R.id.rv_data)
        // Four columns lay the six counts out as two rows, four and then two.
        rv.layoutManager = GridLayoutManager(context, 4)
        mAdapter = PerBoxAdapter(perBoxs)
        mAdapter.setOnItemClickListener { _, _, position -> mAdapter.setSelectedPosition(position) }
        rv.adapter = mAdapter

        findViewById<TextView>(R.id.tv1).text = "香烟价格"
        findViewById<TextView>(R.id.tv_unit1).text = "¥/盒"
        findViewById<TextView>(R.id.tv2).text = "焦油含量？"
        findViewById<TextView>(R.id.tv_unit2).text = "mg/支"

        findViewById<RulerView>(R.id.rule_view1).setMaxValue(100f)
        findViewById<RulerView>(R.id.rule_view2).setMaxValue(10f)
        if (null != quitModel) {
            findViewById<EditText>(R.id.brandName_ed).setText(quitModel!!.brandName)
            findViewById<ConstraintLayout>(R.id.clt_4).setVisibility(View.VISIBLE)
            findViewById<RulerView>(R.id.rule_view1).setMaxValue(100f)
            // Submitted values are tenths of the ruler value, so dividing by 10 maps them back: a
            // stored price of 250 puts the ruler at 25.0.
            findViewById<RulerView>(R.id.rule_view1).setSelectedValue(
                    BigDecimal(quitModel!!.cigarettePrices).toFloat() / 10
            )
            findViewById<RulerView>(R.id.rule_view2).setMaxValue(10f)
            findViewById<RulerView>(R.id.rule_view2).setSelectedValue(
                    BigDecimal(quitModel!!.tarContent).toFloat() / 10
            )
            var i = 0
            for (perBox in perBoxs) {
                // A stored perBox of 20 selects index 0; a count not in the list selects no
                // position here.
                if (perBox == BigDecimal(quitModel!!.perBox).toInt()) mAdapter.setSelectedPosition(i)
                i++
            }
        } else {
            // New records start at price 1.0 and tar 0.5, which onChange reports as tenths 10 and
            // 5.
            findViewById<RulerView>(R.id.rule_view1).setSelectedValue(1f)
            findViewById<RulerView>(R.id.rule_view2).setSelectedValue(0.5f)
        }

        val stepView = findViewById<TextView>(R.id.tv_step)
        stepView.setOnClickListener(DebouncedSubmitClickListener(stepView, 200L, this))
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_quit_edit
    }


    override fun onChange(view: RulerView?, value: Float) {

        // Truncates to integer tenths, so 2.5 becomes 25; a null view matches neither branch and
        // no label changes.
        val tenths = (value * 10).toInt()
        when (view?.id) {
            R.id.rule_view1 -> {
                findViewById<TextView>(R.id.tv_info1).text = tenths.toString()
            }
            R.id.rule_view2 -> {
                findViewById<TextView>(R.id.tv_info2).text = tenths.toString()
            }
        }

    }


    // Lets the click listener and the request callbacks reach the base class's loading dialog.
    fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Closes the dialog that showLoading opened once a result or failure reaches any of the four
     * consumers.
     */
    fun hideLoading() {
        dismissLoadingDialog()
    }

}
