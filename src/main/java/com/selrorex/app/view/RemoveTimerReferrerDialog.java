/*
 * Dialog about removing the timer through a referral. Share asks the application to show the share
 * view through its navigator, and cancel dismisses.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selrorex.BaseVpnApplication;
import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.ShareView;

public final class RemoveTimerReferrerDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.remove_timer_referrer_message)
                .setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is shown if no resumed activity handles the share view.
                        Provider.get(BaseVpnApplication.class).onShowView(ShareView.class);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
