/*
 * Lets the user pick one contact from the system contacts app and broadcasts the contact's name
 * and phone number as a SelectContactEvent on EventBus. The static selectContacts launches this
 * activity. onCreate hands it to SelectContactsPermissions, and the READ_CONTACTS callbacks either
 * open the picker, finish, or show a settings dialog. The picker result is resolved into a display
 * name and the first non-empty phone number, posted, and the activity then closes without a
 * transition.
 */
package com.obraren.vipgift.business.utils.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.utils.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SelectContactsActivity extends AppCompatActivity {

    /**
     * Request code for the picker; onActivityResult matches it to route the result.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Both fields start as empty strings, so the event carries "" when nothing is picked.
     */
    private String name = "";
    private String phoneNumber = "";

    public static void selectContacts(Context context) {
        Intent intent = new Intent(context, SelectContactsActivity.class);
        // A non-Activity context such as the application context cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectContactsPermissions.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case PICK_CONTACT:
                dealSelectContacts(data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        // The event is posted for every result, including other request codes. A cancelled pick
        // gives SelectContactEvent("", "").
        EventBus.getDefault().post(new SelectContactEvent(name, phoneNumber));
        finish();
    }

    private void dealSelectContacts(Intent data) {
        // A cancelled picker returns null data, which leaves name and phoneNumber unchanged.
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        Uri uri = data.getData();

        // First reads the picked contact's display name and _ID, then looks up that contact's
        // phone rows by CONTACT_ID.
        Cursor cursor = getContentResolver().query(uri,
                null,
                null,
                null,
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String display_Name = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME));
                name = display_Name;
                String _id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts
                        ._ID));
                Cursor phones = getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(_id)},
                        null);
                if (phones != null) {
                    // take the first non-empty phone number of the contact
                    while (phones.moveToNext()) {
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

                        if (!TextUtils.isEmpty(phoneNumber)) {
                            break;
                        }
                    }
                    phones.close();
                }
            }
            cursor.close();
        }
    }

    @NeedsPermission({Manifest.permission.READ_CONTACTS})
    void selectContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so that the annotated granted, denied and never-ask-again
        // methods run.
        SelectContactsPermissions.handleResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.READ_CONTACTS})
    void onPermissionDenied() {
        // Denial closes the activity without posting any event.
        finish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_CONTACTS})
    void onNeverAskAgain() {
        AppContextHolder.startAppPermissionSettingsByDialog(this, PHONE_STATE_HINT_MESSAGE,
                true);
    }

    /**
     * Built when the class is initialized, so AppContextHolder must already hold the application
     * context at that point.
     */
    private static final String PHONE_STATE_HINT_MESSAGE = "请在设置-应用-" +
            AppContextHolder.getApplicationContext().getResources().getString(R.string.app_name) +
            "-权限中开启通讯录权限，以正常使用";


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition on every finish path,
        // including denial.
        overridePendingTransition(0,0);
    }
}
