package com.obraren.vipgift.main.personal;

import android.content.Context;
import android.widget.TextView;

import com.obraren.vipgift.business.dialog.AnimationDialog;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoginStatusEvent;

/**
 * 选性别弹窗（个性化推荐用）：点男或女就记下并关掉；强制选择时点空白处不关
 */
public class ChooseSexDialog extends AnimationDialog {

    boolean mIsForceChoose;
    private boolean fromTaoBaoAuthorize;

    public ChooseSexDialog(Context context) {
        super(context);
    }

    public void forceChoose(boolean force) {
        this.mIsForceChoose = force;
        setCancelable(!force);
    }

    /**
     * 淘宝授权后接着选性别：标题换成授权成功的提示
     */
    public void formTaoBaoAuthorize() {
        this.fromTaoBaoAuthorize = true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_choose_sex;
    }

    @Override
    protected void init() {
        if (fromTaoBaoAuthorize) {
            ((TextView) findViewById(R.id.choose_sex_title)).setText(R.string.main_choose_sex_after_autho);
        }
        findViewById(R.id.layout_choose_female).setOnClickListener(new ChooseSexDialog$1(this));
        findViewById(R.id.layout_choose_male).setOnClickListener(new ChooseSexDialog$2(this));
        findViewById(R.id.layout_bg).setOnClickListener(new ChooseSexDialog$3(this));
    }

    /**
     * 记下性别；用户选的（byUser）就关掉弹窗并让分类按性别刷新
     */
    final void setSex(int sex, boolean byUser) {
        PersonalUtils.setPersonal(getContext(), sex);
        if (byUser) {
            EventBus.getDefault().post(new LoginStatusEvent(1));
            dismiss();
        }
    }
}
