/*
 * Copies the launch intent's extras into a BindPhoneActivity's fields when ARouter injects it. The
 * three strings are read directly. params is parsed from a string extra through the
 * SerializationService that ARouter looks up. The boolean falls back to the field's current value
 * when the extra is absent.
 */
package com.obraren.vipgift.account.login;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. When the lookup yields null, params is
    // left as it was and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.targetUri = substitute.getIntent().getStringExtra("targetUri");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.entryType = substitute.getIntent().getStringExtra("entryType");
    if (null != serializationService) {
      substitute.params = serializationService.parseObject(substitute.getIntent().getStringExtra("params"), new TypeWrapper<Object>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'params' in class 'BindPhoneActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.closeBackToVerificationPage = substitute.getIntent().getBooleanExtra("CLOSE_BACK_TO_VERIFICATION_PAGE", substitute.closeBackToVerificationPage);
  }
}
