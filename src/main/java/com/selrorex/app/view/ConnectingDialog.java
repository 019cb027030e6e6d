/*
 * Dialog that only shows the "connecting" message, with no buttons.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.view.BaseDialog;

public final class ConnectingDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.status_connecting)
                .create();
    }
}
