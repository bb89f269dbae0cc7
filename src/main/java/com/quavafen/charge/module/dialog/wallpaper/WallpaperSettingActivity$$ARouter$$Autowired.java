/*
 * Fills WallpaperSettingActivity.type from the launching intent's "type" int extra and keeps the
 * field's current value when the extra is absent; ARouter passes the activity as target.
 */
package com.quavafen.charge.module.dialog.wallpaper;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WallpaperSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WallpaperSettingActivity substitute = (WallpaperSettingActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
