package com.obdenex.record.diy.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdenex.record.diy.R;

import java.util.List;

/** Menu of the profile screen (activity/MineActivity): one row per icon resource. */
public class MineMenuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MineMenuAdapter(List<Integer> icons) {
        super(R.layout.login_item_mine, icons);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer icon) {
        holder.setImageResource(R.id.menuIcon, icon);
        holder.setText(R.id.tvMenuName, nameOf(getContext(), icon));
    }

    /** The word of a menu row: the string resource named after its icon. */
    public static int nameOf(Context context, int icon) {
        Resources res = context.getResources();
        return res.getIdentifier(res.getResourceEntryName(icon), "string", context.getPackageName());
    }
}
