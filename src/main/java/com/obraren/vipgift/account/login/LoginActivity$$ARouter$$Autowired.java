/*
 * Fills LoginActivity's routed fields from the launching intent's extras. targetUri, phone and
 * entryType are copied as strings. params is parsed through the registered SerializationService,
 * or an error is logged and params is left as it was.
 */
package com.obraren.vipgift.account.login;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.targetUri = substitute.getIntent().getStringExtra("targetUri");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.entryType = substitute.getIntent().getStringExtra("entryType");
    if (null != serializationService) {
      substitute.params = serializationService.parseObject(substitute.getIntent().getStringExtra("params"), new TypeWrapper<Object>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'params' in class 'LoginActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // When the extra is absent, isFromSignUp keeps its current field value, because that value is
    // passed as the default.
    substitute.isFromSignUp = substitute.getIntent().getBooleanExtra("isFromSignUp", substitute.isFromSignUp);
  }
}
