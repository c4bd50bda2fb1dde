/*
 * Adapter for a menu of icon resource ids. Each row shows the icon, a name from
 * MineMenuAdapter.nameOf, and a divider on every row except the last. Only the menu_chat row shows
 * a count badge, and setBadgeCount stores the count and redraws just that row.
 */
package com.obdenex.record.diy.b;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.adapter.MineMenuAdapter;

import java.util.List;

/**
 * 菜单图标 + 角标适配器
 */
public class BadgeMenuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int badgeCount = 0;

    public BadgeMenuAdapter(List<Integer> data) {
        super(R.layout.item_menu, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.menuIcon, item);
        holder.setText(R.id.tvMenuName, MineMenuAdapter.nameOf(getContext(), item));
        // getItemPosition looks the icon id up in the data, so the divider is hidden only on the
        // row whose id is last.
        holder.setVisible(R.id.divider, getItemPosition(item) != getItemCount() - 1);
        TextView badge = holder.getView(R.id.tvMenuBadge);
        // menu_chat: 显示角标的图标资源
        if (item == R.mipmap.menu_chat) {
            if (badgeCount > 0) {
                badge.setVisibility(View.VISIBLE);
                // Counts above 99 are capped for display; for example, 150 shows "99+" while 42
                // shows "42".
                badge.setText(badgeCount > 99 ? "99+" : badgeCount + "");
            } else {
                badge.setVisibility(View.GONE);
            }
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public void setBadgeCount(int count) {
        // An unchanged count returns early and triggers no redraw.
        if (badgeCount == count) return;
        badgeCount = count;
        // 只刷新显示角标的那一项
        notifyItemChanged(getItemPosition(R.mipmap.menu_chat));
    }
}
