package com.obraren.vipgift.main.setting;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * PermissionsDispatcher's dispatcher for {@link PersonalProfileActivity}, written by hand in the
 * form its annotation processor gives: {@code takePhone} needs CAMERA.
 */
final class PersonalProfileActivityPermissionsDispatcher {
  private static final int REQUEST_TAKEPHONE = 0;

  private static final String[] PERMISSION_TAKEPHONE = new String[] {"android.permission.CAMERA"};

  private PersonalProfileActivityPermissionsDispatcher() {
  }

  static void takePhoneWithPermissionCheck(@NonNull PersonalProfileActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHONE)) {
      target.takePhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHONE, REQUEST_TAKEPHONE);
    }
  }

  static void onRequestPermissionsResult(@NonNull PersonalProfileActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhone();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHONE)) {
          target.onNeverAskAgain();
        } else {
          target.onCameraDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
