package com.obraren.vipgift.main.financing;

import com.obraren.vipgift.business.dialog.PhotoDialog;

class PhotoDialogListener implements PhotoDialog.ChoiceListener {
    final DefaultFragment fragment;

    PhotoDialogListener(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == PhotoDialog.CHOICE_CAMERA) {
            fragment.getImageFromCamera();
        } else if (choice == PhotoDialog.CHOICE_PHOTO) {
            fragment.getImageFromAlbum();
        }
    }
}
