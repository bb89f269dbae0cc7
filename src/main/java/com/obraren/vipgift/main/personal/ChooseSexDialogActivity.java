/*
 * An activity that lets the user pick male or female, highlights whichever value is stored, and
 * saves a tapped choice at once through PersonalUtils. The router fills isForceChoose,
 * isSelectAfterRefreshClassify and title from the launch extras. In forced mode the close icon is
 * hidden, back presses and background taps do not leave the screen, and a different Umeng show
 * event is sent. Every finish can post a LoginStatusEvent on the default EventBus before the
 * screen fades out.
 */
package com.obraren.vipgift.main.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountService;
import unnamed.LoginStatusEvent;

@Route(path = "/main/personal/ChooseSexDialogActivity")
public class ChooseSexDialogActivity extends BaseActivity {

  @BindView(R.id.layout_bg)
  View mLayoutBg;
  @BindView(R.id.iv_choose_male)
  ImageView mChooseMaleImg;
  @BindView(R.id.iv_choose_female)
  ImageView mChooseFemaleImg;
  @BindView(R.id.iv_icon_male)
  ImageView mIconMale;
  @BindView(R.id.iv_icon_female)
  ImageView mIconFemale;
  @BindView(R.id.close_iv)
  ImageView mTvClose;
  @BindView(R.id.tv_name_male)
  TextView mTvNameMale;
  @BindView(R.id.tv_name_female)
  TextView mTvNameFemale;
  /**
   * Name text colours as ARGB ints: the first marks the chosen option and the second marks the
   * other one.
   */
  final private int COLOR_NAME_SELECTED = 0xffff4338;
  final private int COLOR_NAME_SELECT_NO = 0xff606060;
  @BindView(R.id.choose_sex_title)
  TextView mChooseSexTitle;

  private Context mContext;
  /**
   * Starts at -1, so the first setSex call, made by init with the stored value, passes the
   * equality check unless that stored value is itself -1.
   */
  private int mChooseSex = -1;
  //用户的账户信息
  private UserInfoBean mUserInfo;
  private AccountService mAccountService;
  @Autowired(name = "isForceChoose")
  protected boolean mIsForceChoose;
  @Autowired(name = "isSelectAfterRefreshClassify")
  protected boolean mIsSelectAfterRefreshClassify;
  @Autowired(name = "title")
  protected String title;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.layout_choose_sex);
    ButterKnife.bind(this);
    // The service is looked up by router path and cast, so whatever is registered at that path
    // must implement AccountService.
    mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
    mUserInfo = mAccountService.getUserInfo(mContext);
    if (!TextUtils.isEmpty(title)) {
      mChooseSexTitle.setText(title);
    }
    // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
    // forced and optional modes.
    mTvClose.setVisibility(mIsForceChoose ? View.INVISIBLE : View.VISIBLE);
    MobclickAgent.onEvent(mContext, mIsForceChoose ? "upgrade_choose_sex_new_show" : "choose_sex_dialog_show");
    init();
  }

  private void init() {

    findViewById(R.id.layout_choose_female).setOnClickListener(new ChooseSexDialogActivity$1(this));

    findViewById(R.id.layout_choose_male).setOnClickListener(new ChooseSexDialogActivity$2(this));

    mLayoutBg.setOnClickListener(new ChooseSexDialogActivity$3(this));
    // The listeners are attached before the stored value is applied. This first call finds the
    // value already stored, so it only updates the views and writes nothing.
    setSex(PersonalUtils.getPersonal(this));
  }

  @Override
  public void onBackPressed() {
    // In forced mode back presses are ignored, so the only way to leave is a path that calls
    // finish directly.
    if (!mIsForceChoose) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mContext = null;
  }

  @Override
  public void finish() {
    // The event is posted before super.finish, and the fade pair replaces the default exit
    // animation. Both run on every finish, including the background-tap path.
    if (mIsSelectAfterRefreshClassify) {
      EventBus.getDefault().post(new LoginStatusEvent(1));
    }
    super.finish();
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  public void setSex(int sex) {

    // Choosing the option already shown does nothing. For example, if the screen opens with female
    // stored, init draws female without writing; tapping male writes male and swaps the
    // highlights; tapping male again returns here.
    if (mChooseSex == sex) {
      return;
    }
    mChooseSex = sex;
    // The tapped choice is kept (the stored value shown on open is already kept).
    if (sex != PersonalUtils.getPersonal(this)) {
      PersonalUtils.setPersonal(this, sex);
    }
    if (mChooseSex == PersonalUtils.PERSONAL_FEMALE) { //女的
      mChooseMaleImg.setSelected(false);
      mIconMale.setSelected(false);
      mChooseFemaleImg.setSelected(true);
      mIconFemale.setSelected(true);
      mTvNameMale.setTextColor(COLOR_NAME_SELECT_NO);
      mTvNameFemale.setTextColor(COLOR_NAME_SELECTED);
    } else {//男的
      mChooseMaleImg.setSelected(true);
      mIconMale.setSelected(true);
      mChooseFemaleImg.setSelected(false);
      mIconFemale.setSelected(false);
      mTvNameMale.setTextColor(COLOR_NAME_SELECTED);
      mTvNameFemale.setTextColor(COLOR_NAME_SELECT_NO);
    }
  }
}
