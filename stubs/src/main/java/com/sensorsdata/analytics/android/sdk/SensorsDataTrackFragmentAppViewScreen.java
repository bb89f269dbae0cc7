package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the Sensors analytics SDK's marker "track this fragment's page views", which the
 * served SDK (6.2.0) no longer has: a marker only, read by nothing here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SensorsDataTrackFragmentAppViewScreen {
}
