package com.elnodex;

import android.content.DialogInterface;

/**
 * listener for the cancel button in the delete confirm dialog
 * just dismisses the dialog
 */

class CancelDialogListener implements DialogInterface.OnClickListener {

    final VideoActivity activity;

    CancelDialogListener(VideoActivity v) {
        activity = v;
    }

    /**
     * Clears nothing, so the current selection survives the cancel.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
