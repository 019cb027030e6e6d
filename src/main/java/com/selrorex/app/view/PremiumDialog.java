/*
 * Dialog that offers premium. Buying asks the application to show the subscription view with the
 * config's premium product id, and cancel just dismisses.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selrorex.BaseVpnApplication;
import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.SubscriptionView;

public final class PremiumDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.premium_message)
                .setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The product id is read from the config at click time. If no resumed
                        // activity handles the view, onShowView returns false and nothing is
                        // shown; the result is not checked.
                        Provider.get(BaseVpnApplication.class).onShowView(SubscriptionView.class,
                                Provider.get(ConfigUseCase.class).getConfig().getPremiumProductId());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
