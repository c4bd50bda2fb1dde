/*
 * Shows one VIP goods option per row. The row at checkedPosition gets the blue select icon and a
 * highlighted name color, and every other row gets the gray icon and gray text. Each row shows the
 * item's accName and zPrice. A badge with zPaperWork is shown and animated only when that text is
 * non-empty.
 */
package com.obdenex.record.diy.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdenex.record.diy.R
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel

class VipRetentionVipAdapter :
    BaseCheckPositionAdapter<VipGoodsModel, BaseViewHolder>(R.layout.item_retent_vip_type) {

    init {
        // The first item starts selected, so the first bind highlights position 0 before any
        // click.
        checkedPosition = 0
    }

    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {
        // The selected state comes from the item's index, not from the item itself, so moving
        // checkedPosition only changes the look once rows are bound again.
        if (positionOf(item) == checkedPosition) {
            holder.setImageResource(R.id.selectedIv, R.mipmap.select_icon_blue)
            holder.setTextColor(R.id.vipTv, Color.parseColor("#FFB77C2F"))
        } else {
            holder.setImageResource(R.id.selectedIv, R.mipmap.select_icon_gray)
            holder.setTextColor(R.id.vipTv, Color.parseColor("#505050"))
        }
        holder.setText(R.id.vipTv,item.accName)
        holder.setText(R.id.priceTv,item.zPrice)

        val radio = holder.getView<TextView>(R.id.radio)
        if (!TextUtils.isEmpty(item.zPaperWork)) {
            radio.visibility = View.VISIBLE
            radio.text = item.zPaperWork

            val animation = AnimationUtils.loadAnimation(context, R.anim.anim_small)
            radio.animation=animation
            radio.animation.start()
        }else{
            // Recycled holders may still carry an earlier item's visible badge, so it is hidden
            // explicitly when there is no text.
            radio.visibility = View.GONE
        }
    }
}
