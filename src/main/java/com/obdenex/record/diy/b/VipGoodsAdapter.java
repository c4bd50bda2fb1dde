/*
 * Lists VIP products, showing a recommend label, the name, the price and a struck-through original
 * price. The row at selectedPosition is highlighted through the selected state of its views.
 */
package com.obdenex.record.diy.b;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.loginAndVip.model.VipGoodsModel;

/**
 * 会员商品适配器
 */
public class VipGoodsAdapter extends SelectableAdapter<VipGoodsModel, BaseViewHolder> {

    public VipGoodsAdapter() {
        super(R.layout.item_vip_goods);
        // The first product starts selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, VipGoodsModel item) {
        // The recommend label is hidden when the item's paperwork text is empty.
        holder.setVisible(R.id.iconVipRecommend, !TextUtils.isEmpty(item.getPaperWork()));
        holder.setText(R.id.iconVipRecommend, item.getPaperWork());
        holder.setText(R.id.labelPaidVip, item.getAccName());
        holder.setText(R.id.textPrice, item.getProductPrice());
        if (!TextUtils.isEmpty(item.getProductOriginalPrice())) {
            // A non-empty original price gets a ¥ prefix and a strike-through; for example, "30"
            // shows as a crossed-out ¥30.
            holder.setText(R.id.textOriginPrice, "¥" + item.getProductOriginalPrice());
            TextView tv = holder.getView(R.id.textOriginPrice);
            tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.setText(R.id.textOriginPrice, "");
        }
        // The row counts as selected when the item's position in the data equals selectedPosition,
        // and that flag sets the selected state of the four views below.
        boolean selected = (selectedPosition == getItemPosition(item));
        holder.getView(R.id.btnPayVip).setSelected(selected);
        holder.getView(R.id.labelPaidVip).setSelected(selected);
        holder.getView(R.id.labelPayPrice).setSelected(selected);
        holder.getView(R.id.textPrice).setSelected(selected);
    }
}
