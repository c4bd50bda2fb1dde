/*
 * Implements the login screen. The screen checks that the account and password are filled in and
 * that the agreement box is ticked, then posts a form with the encoded password. On success it
 * stores the returned user, broadcasts a UserEvent, may open the VIP center, and finishes with
 * RESULT_OK. Launcher starts the screen and closes the calling activity when that result arrives.
 * All view lookups go through findViewCached, and onItemBtnClick matches the clicked view against
 * those cached views.
 */
package com.obdenex.record.diy.loginAndVip.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.ViewIds;
import com.obdenex.record.diy.activity.PrivacyActivity;
import com.obdenex.record.diy.base.BaseActivity;
import com.obdenex.record.diy.util.PasswordEncoder;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.loginAndVip.model.ApiModel;
import com.obdenex.record.diy.loginAndVip.model.User;
import com.obdenex.record.diy.loginAndVip.model.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import kotlin.Pair;

//登陆界面
public final class LoginActivity extends BaseActivity {

  /**
   * The constructor is private, so this field holds the only Launcher instance.
   */
  public static final Launcher launcher = new Launcher();
  /**
   * Maps view ids to views and is created lazily by findViewCached on its first call.
   */
  private HashMap viewCache;
  /**
   * Copied from the "isBuy" extra in initView and read only after a successful login.
   */
  private boolean buyRequested;

  /**
   * Checks the account, then the password, then the agreement box, and the first failure shows its
   * tip and stops. The text is not trimmed, so an account of only spaces passes the empty check.
   */
  private final void validateAndLogin() {
    EditText accountView = (EditText) findViewCached(ViewIds.et_account);
    String accountString = accountView.getText().toString();
    boolean isEmptyText = accountString.length() == 0;
    if (isEmptyText) {
      showNormalTip(findViewCached(ViewIds.agreementLayout), "请输入账号");
    } else {
      EditText passwordView = (EditText) findViewCached(ViewIds.et_password);
      String passwordString = passwordView.getText().toString();
      isEmptyText = passwordString.length() == 0;
      if (isEmptyText) {
        showNormalTip(findViewCached(ViewIds.agreementLayout), "请输入密码");
      } else {
        ImageView agreeCheckView = (ImageView) findViewCached(ViewIds.agree);
        if (agreeCheckView.isSelected()) {
          doLogin(accountString, passwordString);
        } else {
          showNormalTip(findViewCached(ViewIds.agreementLayout), "请阅读并勾选用户协议");
        }
      }
    }
  }

  private final void doLogin(String account, String password) {
    showLoading("正在登录...");
    // The password is encoded once, and this same value is both sent as "pwd" and stored on the
    // saved user.
    String encodedPassword = PasswordEncoder.encode(password);
    RxHttpFormParam request = RxHttp.postForm("api/dologin");
    request.add("appid", "YOUR_APP_ID");
    request.add("username", account);
    request.add("pwd", encodedPassword);

    // RxLife.to(this) binds the subscription to this activity's lifecycle.
    request.asClass(ApiModel.class).to(RxLife.to(this)).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {
      @Override
      public final void accept(ApiModel apiModel) {
        LoginActivity.this.dismissLoadingDialog();
        // Only code 200 counts as success. Otherwise the server message is shown, or a generic
        // network message when that message is null or empty.
        if (apiModel.getCode() == 200) {
          Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
          User user = apiModel.getObj();
          // Replaces the password on the returned user with the encoded value before the user is
          // saved.
          user.setPassword(encodedPassword);
          UserManager.getInstance().saveUser(user);
          // Posted after saveUser, so the new user is already stored when the event goes out.
          EventBus.getDefault().post(new UserEvent());
          // The VIP center opens only in the buy flow for a non-VIP user. For example, isBuy true
          // and isVip 0 opens it, while isVip 1 skips it.
          if (LoginActivity.this.buyRequested && user.getIsVip() == 0) {
            AnkoInternals.internalStartActivity(LoginActivity.this, VipCenterActivity.class, new Pair[0]);
          }
          // Launcher finishes the calling activity only on RESULT_OK.
          LoginActivity.this.setResult(RESULT_OK);
          LoginActivity.this.finish();
        } else if (TextUtils.isEmpty(apiModel.getMsg())) {
          LoginActivity.this.showErrorTip(LoginActivity.this.findViewCached(ViewIds.agreementLayout), "网络异常，请重试！");
        } else {
          LoginActivity.this.showErrorTip(LoginActivity.this.findViewCached(ViewIds.agreementLayout), apiModel.getMsg());
        }
      }
    }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        // The loading dialog is also dismissed on the error path, so a failed request does not
        // leave it on screen.
        LoginActivity.this.dismissLoadingDialog();
        LoginActivity.this.showErrorTip(LoginActivity.this.findViewCached(ViewIds.agreementLayout), "登录失败");
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.login_activity_login;
  }

  @Override
  protected boolean isSwipeBackEnabled() {
    return true;
  }

  @Override
  protected void initView() {
    // This back button finishes the screen without setting RESULT_OK, so the Launcher callback
    // leaves the calling activity open.
    View backButton = ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        LoginActivity.this.finish();
      }
    });
    ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setBackgroundAlpha(0);
    // Defaults to false when the screen is started without the extra.
    this.buyRequested = this.getIntent().getBooleanExtra("isBuy", false);
  }

  /**
   * A null result is stored but reads back as null, so the next call repeats findViewById for that
   * id.
   */
  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public final void onItemBtnClick(View v) {
    if (v.equals(findViewCached(ViewIds.passwordOp))) {
      ImageButton imageButton = (QMUIAlphaImageButton) findViewCached(ViewIds.passwordOp);
      // The selected state means the password is visible: selected shows the plain text,
      // unselected masks it.
      imageButton.setSelected(!imageButton.isSelected());
      EditText view = (EditText) findViewCached(ViewIds.et_password);
      TransformationMethod transformationMethod;
      if (imageButton.isSelected()) {
        imageButton.setImageResource(R.mipmap.login_password_show);
        transformationMethod = HideReturnsTransformationMethod.getInstance();
      } else {
        imageButton.setImageResource(R.mipmap.login_password_hide);
        transformationMethod = PasswordTransformationMethod.getInstance();
      }
      view.setTransformationMethod(transformationMethod);
      // Moves the cursor to the end of the text after the transformation changes.
      view.setSelection(view.length());
    } else if (v.equals(findViewCached(ViewIds.loginButton))) {
      validateAndLogin();
    } else if (v.equals(findViewCached(ViewIds.agreementLayout))) {
      ImageView checkboxAgree = (ImageView) findViewCached(ViewIds.agree);
      // Toggles the agreement checkbox, and its selected state is what validateAndLogin requires
      // before it logs in.
      boolean selected = !checkboxAgree.isSelected();
      checkboxAgree.setSelected(selected);
      checkboxAgree.setImageResource(selected ? R.mipmap.login_checkbox_sel : R.mipmap.login_checkbox_nor);
    } else if (v.equals(findViewCached(ViewIds.privacyLink))) {
      // The privacy link passes 0 and the user agreement link passes 1 to the same
      // PrivacyActivity.
      PrivacyActivity.start(this, 0);
    } else if (v.equals(findViewCached(ViewIds.userAgreementLink))) {
      PrivacyActivity.start(this, 1);
    }
  }

  public static final class Launcher {

    private Launcher() {
    }

    // Opens the login screen; the calling activity closes itself when login succeeds.
    public final void launch(final ComponentActivity context,
            boolean isBuy) {
      Intent intent = new Intent(context, LoginActivity.class);
      // The key must match the one that initView reads into buyRequested.
      intent.putExtra("isBuy", isBuy);
      // Registered on the registry itself: registerForActivityResult refuses a caller that has
      // already started, and this runs from its click handlers.
      context.getActivityResultRegistry().register("login", new ActivityResultContracts.StartActivityForResult(),
              new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult it) {
          // -1 is the value of Activity.RESULT_OK, and any other code leaves the caller running.
          if (it.getResultCode() == -1) {
            context.finish();
          }
        }
      }).launch(new Intent(intent));
    }
  }
}
