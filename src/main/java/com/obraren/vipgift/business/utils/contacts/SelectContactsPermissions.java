package com.obraren.vipgift.business.utils.contacts;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * SelectContactsActivity's permission dispatcher, in the form PermissionsDispatcher generates for
 * its {@code @RuntimePermissions} annotations: READ_CONTACTS granted opens the picker, denied
 * closes, never ask again points to the settings.
 */
final class SelectContactsPermissions {

    private static final int REQUEST_SELECTCONTACTS = 0;
    private static final String[] PERMISSION_SELECTCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    private SelectContactsPermissions() {
    }

    static void bind(SelectContactsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTCONTACTS)) {
            target.selectContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTCONTACTS, REQUEST_SELECTCONTACTS);
        }
    }

    static void handleResult(SelectContactsActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SELECTCONTACTS) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.selectContacts();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SELECTCONTACTS)) {
            target.onNeverAskAgain();
        } else {
            target.onPermissionDenied();
        }
    }
}
