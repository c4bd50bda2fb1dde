/*
 * Drives one step of a three-step setup form, chosen by type: 1 for personal info, 2 for cigarette
 * info, and any other value for the quit plan. initKotlinWidget relabels the shared rulers and
 * shows or hides sections for the step, then registers this fragment as listener on all three
 * rulers. onChange stores each ruler value in the field for the current step and shows it times
 * ten. The step button multiplies those fields by ten and passes them to the matching save method
 * on the hosting SettingActivity; for type 2 it also passes what mAdapter.checkData() returns from
 * a grid of counts.
 */
package com.obdenex.record.diy.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.SettingActivity
import com.obdenex.record.diy.b.SelectableAdapter
import com.obdenex.record.diy.base.BaseFragment
import com.obdenex.record.diy.view.RulerView

class SmokingSettingFragment(private val type:Int) : BaseFragment(),RulerView.OnValueChangeListener{
    /**
     * Ruler values are kept as raw floats and scaled by ten only when shown or saved, so the
     * default 0.5 becomes 5 and daysValue 3 becomes 30.
     */
    private var personalValue1=0.5f;
    private var personalValue2=0.5f;
    private var priceValue=0.5f;
    private var nicotineValue=0.5f;
    private var daysValue=3f;
    private var currentCountValue=0.5f;
    private var targetCountValue=0.5f;
    /**
     * Assigned near the end of initKotlinWidget, and read in the step click only for type 2.
     */
    private lateinit var mAdapter:SelectableAdapter<Int, BaseViewHolder>;
    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun initKotlinWidget() {
        val stepStr:String=if (type==1) "个人信息" else(if (type==2) "香烟信息" else "戒烟计划");

        requireView().findViewById<TextView>(R.id.tv_step).setOnClickListener {
            // The cast throws if the fragment is hosted by any activity other than
            // SettingActivity.
            val activity=activity as SettingActivity
            if (type==1){
                // toInt truncates, so a ruler value of 0.5 saves 5.
                activity.saveAgeAndAverage((personalValue1*10).toInt(),(personalValue2*10).toInt());
            }else if (type==2){
                // A raw price under 0.1 scales to less than 1, so saving is refused and the user
                // stays on this step.
                if (priceValue<0.1f){
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(requireActivity(),"请选择正确的香烟价格",0).show();
                    return@setOnClickListener
                }
                val brandName=requireView().findViewById<EditText>(R.id.quit_name_ed).text.toString()
                if (TextUtils.isEmpty(brandName)){
                    Toast.makeText(requireActivity(),"请输入香烟品牌名称",0).show();
                    return@setOnClickListener
                }
                // Price and nicotine are multiplied as Floats first, so a ruler price of 1.8 saves 18.
                activity.saveBrandInfo(brandName,(priceValue*10).toDouble(),(nicotineValue*10).toDouble(),mAdapter.checkData())
            }else{
                // All three plan values are scaled by ten and truncated; the default daysValue of
                // 3 saves 30 days.
                activity.saveQuitPlan((daysValue*10).toInt(),(currentCountValue*10).toInt(),(targetCountValue*10).toInt())
            }

        }
        // The left button reads as the step number, a dot and the step name.
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).addLeftTextButton(type.toString()+"."+stepStr, R.id.topbar_step)
        if (type==1){
            // Personal info uses two rulers and hides the brand-name row.
            requireView().findViewById<RulerView>(R.id.rule_view1).setMaxValue(9f);
            requireView().findViewById<RulerView>(R.id.rule_view1).setSelectedValue(personalValue1);
            requireView().findViewById<LinearLayout>(R.id.quit_ll).setVisibility(View.GONE)

            requireView().findViewById<RulerView>(R.id.rule_view2).setMaxValue(5f);
            requireView().findViewById<RulerView>(R.id.rule_view2).setSelectedValue(personalValue2);
        }else if (type==2){
            requireView().findViewById<LinearLayout>(R.id.quit_ll).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv1).setText("香烟价格");
            requireView().findViewById<TextView>(R.id.tv_unit1).setText("¥/盒");
            requireView().findViewById<TextView>(R.id.tv2).setText("焦油含量？");
            requireView().findViewById<TextView>(R.id.tv_unit2).setText("mg/支");
            requireView().findViewById<ConstraintLayout>(R.id.clt_4).setVisibility(View.VISIBLE)
            // The cigarette step shows clt_4 and the brand-name row, and reuses the first two
            // rulers for price and nicotine.
            requireView().findViewById<RulerView>(R.id.rule_view1).setMaxValue(100f);
            requireView().findViewById<RulerView>(R.id.rule_view1).setSelectedValue(priceValue);
            requireView().findViewById<RulerView>(R.id.rule_view2).setMaxValue(10f);
            requireView().findViewById<RulerView>(R.id.rule_view2).setSelectedValue(nicotineValue);


        }else{
            requireView().findViewById<LinearLayout>(R.id.quit_ll).setVisibility(View.GONE)
            // The last step relabels the step button and shows clt_3 for the third ruler.
            requireView().findViewById<TextView>(R.id.tv_step).setText("完成");
            requireView().findViewById<ConstraintLayout>(R.id.clt_3).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv1).setText("计划戒烟天数");
            requireView().findViewById<TextView>(R.id.tv2).setText("现在吸烟支数");
            requireView().findViewById<TextView>(R.id.tv3).setText("目标吸烟支数");
            requireView().findViewById<TextView>(R.id.tv_unit1).setText("天");
            requireView().findViewById<TextView>(R.id.tv_unit2).setText("支");
            requireView().findViewById<TextView>(R.id.tv_unit3).setText("支");
            requireView().findViewById<RulerView>(R.id.rule_view1).setMaxValue(9f);
            requireView().findViewById<RulerView>(R.id.rule_view1).setSelectedValue(daysValue);
            requireView().findViewById<RulerView>(R.id.rule_view2).setMaxValue(10f);
            requireView().findViewById<RulerView>(R.id.rule_view2).setSelectedValue(currentCountValue);
            requireView().findViewById<RulerView>(R.id.rule_view3).setMaxValue(10f);
            requireView().findViewById<RulerView>(R.id.rule_view3).setSelectedValue(targetCountValue);
        }



        // All three rulers report to onChange whatever the step; onChange decides which field each
        // value updates.
        requireView().findViewById<RulerView>(R.id.rule_view1).setOnValueChangeListener(this);
        requireView().findViewById<RulerView>(R.id.rule_view2).setOnValueChangeListener(this);
        requireView().findViewById<RulerView>(R.id.rule_view3).setOnValueChangeListener(this);

        // Fixed count choices shown in a four-column grid; the selected one reaches saveBrandInfo
        // through checkData.
        val cals = arrayListOf(20, 5, 10,15,24,50)


        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_data).layoutManager = androidx.recyclerview.widget.GridLayoutManager(mContext,4);
        mAdapter= CountPickerAdapter(cals)

        // A tap only records the selected position in the adapter.
        mAdapter.setOnItemClickListener{baseQuickAdapter, view, position ->
           mAdapter.setSelectedPosition(position);
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_data).adapter = mAdapter

    }

    /**
     * Each change shows the value times ten, truncated, in the text beside its ruler; a value of
     * 3.0 shows 30.
     */
    override fun onChange(view: RulerView?, value: Float) {
        val result=(value*10).toInt();
        // A null view matches no branch, so nothing is shown or stored.
        when(view?.id){
            R.id.rule_view1->{
                requireView().findViewById<TextView>(R.id.tv_info1).setText(result.toString());
                if (type==1){
                    personalValue1=value;
                }else if (type==2){
                    priceValue=value;
                }else{
                    daysValue=value;
                }
            }
            R.id.rule_view2->{
               requireView().findViewById<TextView>(R.id.tv_info2).setText(result.toString());
                if (type==1){
                    personalValue2=value;
                }else if (type==2){
                    nicotineValue=value;
                }else{
                    currentCountValue=value;
                }
            }
            R.id.rule_view3->{
                requireView().findViewById<TextView>(R.id.tv_info3).setText(result.toString());
                // The third ruler's text still updates on every change, but its value is stored
                // only on the quit-plan step.
                if (type==3){
                    targetCountValue=value;
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
