/*
 * Renders one step of the setup flow chosen by type: 1 for personal info, 2 for cigarette info,
 * anything else for the quit plan. The rulers report values through onChange, which stores them in
 * the fields for the current type. Pressing tv_step reads those fields back, scales them by 10 and
 * hands them to the host SettingActivity's save method for that step. For type 2, a grid of pack
 * sizes also supplies the selection passed along with the brand info.
 */
package com.obdenex.record.diy.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.SettingActivity
import com.obdenex.record.diy.adapter.BaseCheckPositionAdapter
import com.obdenex.record.diy.base.BaseFragment
import com.obdenex.record.diy.view.RulerView
import kotlinx.android.synthetic.main.fragment_setting.*

class SettingFragment(private val type: Int) : BaseFragment(), RulerView.OnValueChangeListener {
    private lateinit var mAdapter: BaseCheckPositionAdapter<Int, BaseViewHolder>
    // Ruler values are kept at one tenth of the shown number: onChange displays value*10 and the
    // save calls multiply by 10 again, so 0.5 stands for 5.
    private var profileValue1 = 0.5f
    private var profileValue2 = 0.5f
    private var cigarettePrice = 0.5f
    private var tarAmount = 0.5f
    // planDays starts at 3f, which saveQuitPlan would receive as 30 if the ruler is never moved.
    private var planDays = 3f
    private var planCigarettes = 0.5f
    private var targetCigarettes = 0.5f

    override fun getLayoutId() = R.layout.fragment_setting

    override fun initKotlinWidget() {
        // The title is shown in the top bar prefixed by the step number, such as "2." followed by
        // the type-2 title.
        val titleString= if(type==1){
            "个人信息"
        }else if(type==2){
            "香烟信息"
        }else{
            "戒烟计划"
        }
        tv_step.setOnClickListener {
            val activity=activity as SettingActivity
            if(type==1){
               // toInt truncates after scaling: 0.57 becomes 5.7 and then 5.
               activity.saveAgeAndAverage((profileValue1*10).toInt(),(profileValue2*10).toInt())
            }else if(type==2){
                // A price below 0.1 would be under 1 after scaling, so it is rejected with a toast
                // and nothing is saved.
                if(cigarettePrice<0.1f){
                    Toast.makeText(requireActivity(), "请选择正确的香烟价格", Toast.LENGTH_SHORT).show()
                }else{
                    val quitName= quit_name_ed.text.toString()
                    if(TextUtils.isEmpty(quitName)){
                        Toast.makeText(requireActivity(), "请输入香烟品牌名称", Toast.LENGTH_SHORT).show()
                    }else {
                        // The price is sent as value*10 without truncation, such as 2.35 as 23.5.
                        // mAdapter is assigned later in this method, which finishes before any
                        // click can run this.
                        activity.saveBrandInfo(quitName, cigarettePrice*10.0, (tarAmount*10).toDouble(), mAdapter.checkData())
                    }
                }
            }else{
                activity.saveQuitPlan((planDays*10).toInt(),(planCigarettes*10).toInt(),(targetCigarettes*10).toInt())
            }
        }
        topBar.addLeftTextButton(type.toString() + "."+ titleString, R.id.topbar_step_title)
        // Each type sets its own ruler maximums and restores the last stored values, so rebuilding
        // the view keeps the earlier choices.
        if(type==1){
            rule_view1.setMaxValue(9f)
            rule_view1.setSelectedValue(profileValue1)

            quit_ll.visibility=View.GONE
            rule_view2.setMaxValue(5f)
            rule_view2.setSelectedValue(profileValue2)
        }else if(type==2){
            quit_ll.visibility=View.VISIBLE
            tv1.text = "香烟价格"
            tv_unit1.text = "¥/盒"
            tv2.text = "焦油含量？"
            tv_unit2.text = "mg/支"
            clt_4.visibility=View.VISIBLE
            rule_view1.setMaxValue(100f)
            rule_view1.setSelectedValue(cigarettePrice)
            rule_view2.setMaxValue(10f)
            rule_view2.setSelectedValue(tarAmount)
        }else{
            quit_ll.visibility=View.GONE
            tv_step.text = "完成"
            clt_3.visibility=View.VISIBLE
            tv1.text = "计划戒烟天数"
            tv2.text = "现在吸烟支数"
            tv3.text = "目标吸烟支数"
            tv_unit1.text = "天"
            tv_unit2.text = "支"
            tv_unit3.text = "支"

            rule_view1.setMaxValue(9f)
            rule_view1.setSelectedValue(planDays)
            rule_view2.setMaxValue(10f)
            rule_view2.setSelectedValue(planCigarettes)
            rule_view3.setMaxValue(10f)
            rule_view3.setSelectedValue(targetCigarettes)
        }
        // All three rulers share this fragment as listener, and onChange tells them apart by view
        // id.
        rule_view1.setOnValueChangeListener(this)
        rule_view2.setOnValueChangeListener(this)
        rule_view3.setOnValueChangeListener(this)
        // 香烟规格
        val testData=arrayListOf<Int>(20,5,10,15,24,50)
        // With four columns, the six pack sizes fill one full row and two cells of a second.
        rv_data.setLayoutManager(GridLayoutManager(mContext,4))
        mAdapter = object : BaseCheckPositionAdapter<Int, BaseViewHolder>(R.layout.item_stop_plan, testData) {

            override fun convert(holder: BaseViewHolder, item: Int) {
                bindChip(holder, item)
            }
            private fun bindChip(holder: BaseViewHolder, item: Int) {
                // The index comes from looking up the value, which works only because the sizes in
                // the list are distinct.
                val position: Int = positionOf(item)
                val textView = holder.getView<TextView>(R.id.day_tx)
                textView.text=item.toString()+"支"
                if (checkedPosition == position) {
                    textView.setBackgroundResource(R.drawable.round_white9302)
                    textView.setTextColor(Color.parseColor("#FFB202"))
                } else {
                    textView.setBackgroundResource(R.drawable.round_white7f3)
                    textView.setTextColor(Color.parseColor("#ADADAD"))
                }
            }
        }
        // A click moves the selection to the tapped chip, and that choice is what checkData hands
        // to saveBrandInfo.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.checkPosition(position)
        }
        rv_data.setAdapter(mAdapter)

    }

    override fun onChange(view: RulerView?, value: Float) {
        // The display truncates in the same way as the save calls, such as 0.57 giving 5.
        val strengthValue = (value * 10).toInt()
        when(view?.id){
            R.id.rule_view1->{
                tv_info1.text = strengthValue.toString()
                if(type==1){
                    this.profileValue1 = value
                }else if(type==2){
                    this.cigarettePrice = value
                }else{
                    this.planDays = value
                }
            }
            R.id.rule_view2->{
                tv_info2.text = strengthValue.toString()
                if(type==1){
                    this.profileValue2 = value
                }else if(type==2){
                    this.tarAmount = value
                }else{
                    this.planCigarettes = value
                }
            }
            R.id.rule_view3->{
                tv_info3.text = strengthValue.toString()
                // The third ruler's value is stored only when type is 3. For other types only its
                // label text changes.
                if(type==3){
                    this.targetCigarettes = value
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
