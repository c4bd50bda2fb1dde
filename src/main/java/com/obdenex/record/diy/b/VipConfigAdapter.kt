/*
 * Binds each VIP product's name, price and original price into its grid cell. The cell is marked
 * selected when the item's position equals the inherited selectedPosition.
 */
package com.obdenex.record.diy.b

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdenex.record.diy.R
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel

/** VIP centre products in a grid; the selected one is drawn selected. */
class VipConfigAdapter : SelectableAdapter<VipGoodsModel, BaseViewHolder>(R.layout.item_vip_config) {
    override fun convert(holder: BaseViewHolder, item: VipGoodsModel) {
        holder.setText(R.id.tvName, item.accName)
        holder.setText(R.id.tvPrice, "¥" + item.productPrice)
        // An empty original price shows no text; otherwise the price is prefixed with ¥.
        holder.setText(R.id.tvOriginPrice, if (item.productOriginalPrice.isEmpty()) "" else "¥" + item.productOriginalPrice)
        // Assigning paintFlags replaces any other flags on the view with strike-through alone, on
        // every bind.
        holder.getView<TextView>(R.id.tvOriginPrice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // Looks up the item's position on each bind and compares it with selectedPosition.
        holder.itemView.isSelected = getItemPosition(item) == selectedPosition
    }
}
