package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavafen.charge.application.StepGiftApplication;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's registration of the app's @GlideModule, written by hand in the form glide-compiler
 * generates (the build runs no Glide annotation processor): Glide loads this class by name and
 * applies StepGiftApplication.MyAppGlideModule's options.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final StepGiftApplication.MyAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new StepGiftApplication.MyAppGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
