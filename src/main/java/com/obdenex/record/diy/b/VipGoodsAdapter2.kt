/*
 * Binds VIP goods into list rows and marks the row whose position equals selectedPosition with a
 * selected radio icon and a gold-brown title. The init block sets that position to 0, so the first
 * item starts out selected. Each row also shows its paper-work label with an animation, but only
 * when that text is not empty.
 */
package com.obdenex.record.diy.b

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdenex.record.diy.R
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel

class VipGoodsAdapter2 : SelectableAdapter<VipGoodsModel, BaseViewHolder>(R.layout.item_vip_goods2){

    init {
        selectedPosition = 0
    }

    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {
        // Both branches set the icon and the color, because a recycled row would otherwise keep
        // the previous item's look.
        if (getItemPosition(item) == this.selectedPosition) {
            holder.setImageResource(R.id.ivRadio, R.mipmap.ic_radio_selected)
            holder.setTextColor(R.id.tvTitle, Color.parseColor("#FFB77C2F"))
        }else {
            holder.setImageResource(R.id.ivRadio, R.mipmap.ic_radio_unselected)
            holder.setTextColor(R.id.tvTitle, Color.parseColor("#505050"))
        }
        holder.setText(R.id.tvTitle, item.accName)
        holder.setText(R.id.tvPrice, item.zPrice)
        val tvZPaperWork = holder.getView<TextView>(R.id.tvZPaperWork)
        if(!TextUtils.isEmpty(item.zPaperWork)){
            tvZPaperWork.visibility = View.VISIBLE
            tvZPaperWork.text = item.zPaperWork
            // The animation is loaded fresh on each bind and started right away.
            val anim = AnimationUtils.loadAnimation(context, R.anim.anim_small)
            tvZPaperWork.animation = anim
            tvZPaperWork.animation.start()
        }else{
            // Hiding the label here matters for the same reason: a reused row would otherwise show
            // the last item's label.
            tvZPaperWork.visibility = View.GONE
        }

    }


}
