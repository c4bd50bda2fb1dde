/*
 * Runs the "mine" screen: the user's name label, a VIP icon and a six-row menu of other screens.
 * The name label and the first menu row both go to the user centre when someone is logged in, and
 * to registration otherwise. The VIP icon uses the same check for the VIP centre. refreshUserName
 * chooses the label text from UserManager's login state. It runs once in init and again whenever a
 * UserEvent arrives through EventBus, so the label follows changes to the login state. Views are
 * fetched through the lazily created findCachedView map.
 */
package com.obdenex.record.diy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.ViewIds;
import com.obdenex.record.diy.adapter.MineMenuAdapter;
import com.obdenex.record.diy.base.BaseActivity;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.loginAndVip.model.User;
import com.obdenex.record.diy.loginAndVip.model.UserEvent;
import com.obdenex.record.diy.loginAndVip.ui.RegisterActivity;
import com.obdenex.record.diy.loginAndVip.ui.UserActivity;
import com.obdenex.record.diy.loginAndVip.ui.VipCenterActivity;

import kotlin.Pair;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MineActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("我的");
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineActivity.this.finish();
            }
        });
        // Registering lets doEventMessage receive UserEvent posts. The label is still filled once
        // directly below, because it needs text before any event arrives.
        registerEventBus();
        refreshUserName();
        findCachedView(ViewIds.tv_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineActivity.this.openUserCenter();
            }
        });
        findCachedView(ViewIds.iv_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineActivity.this.openVipCenter();
            }
        });
        // Each Integer is a drawable resource id. Their order fixes the menu positions 0 to 5 that
        // the click switch below handles.
        com.chad.library.adapter.base.BaseQuickAdapter<Integer, BaseViewHolder> mineMenuAdapter = new MineMenuAdapter(kotlin.collections.CollectionsKt.mutableListOf(new Integer[]{R.mipmap.login_mine_personal,
                R.mipmap.icon_set_jc, R.mipmap.icon_set_feedback, R.mipmap.icon_set_about_us,
                R.mipmap.icon_set_privacy_policy, R.mipmap.icon_set_user_agreement}));
        // Positions follow the order of the icons above.
        mineMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // For example, tapping the third row (position 2) opens FeedbackActivity. Position
                // 0 calls openUserCenter, so it acts the same as tapping the name label.
                switch (position) {
                    case 0:
                        MineActivity.this.openUserCenter();
                        break;
                    case 1:
                        // An empty Pair array starts the screen with no extras.
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(MineActivity.this, JcxxActivity.class, new Pair[0]);
                        break;
                    case 2:
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
                        break;
                    case 3:
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(MineActivity.this, AboutUsActivity.class, new Pair[0]);
                        break;
                    case 4:
                        // The second argument is 0 for the privacy-policy row and 1 for the
                        // user-agreement row, matching the icon order.
                        PrivacyActivity.Companion.start(MineActivity.this.activity, 0);
                        break;
                    case 5:
                        PrivacyActivity.Companion.start(MineActivity.this.activity, 1);
                        break;
                    // With six items this branch is not reached, and any row added past position 5
                    // does nothing when tapped.
                    default:
                        break;
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recycler_mine);
        // A LinearLayoutManager made with only a context lays the rows out in a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.setAdapter(mineMenuAdapter);
    }

    /**
     * A logged-in user with login type "1" sees the username; any other logged-in user sees the
     * nickname. A logged-out user sees the login/register prompt, and tapping it leads to
     * RegisterActivity.
     */
    private final void refreshUserName() {
        UserManager userManager = UserManager.getInstance();
        TextView nameView = (TextView) findCachedView(ViewIds.tv_personal);
        if (userManager.isLogin()) {
            User user = userManager.getUser();
            // Putting the constant first means a null login type does not throw and falls through
            // to the nickname.
            if ("1".equals(user.getLoginType())) {
                nameView.setText(user.getUsername());
                return;
            }
            nameView.setText(user.getNickName());
            return;
        }
        nameView.setText("登录/注册");
    }

    /**
     * Registration is opened with false here and with true from openVipCenter, which tells the two
     * entry points apart.
     */
    private final void openUserCenter() {
        if (UserManager.getInstance().isLogin()) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, UserActivity.class, new Pair[0]);
        } else {
            RegisterActivity.Companion.start(this, false);
        }
    }

    private final void openVipCenter() {
        if (UserManager.getInstance().isLogin()) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, VipCenterActivity.class, new Pair[0]);
        } else {
            RegisterActivity.Companion.start(this, true);
        }
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // As in the other screens, a view that was not found is cached as null and searched again
        // on each call.
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which setText needs. The event's
     * content is ignored, and the state is read again from UserManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doEventMessage(UserEvent event) {
        refreshUserName();
    }
}
