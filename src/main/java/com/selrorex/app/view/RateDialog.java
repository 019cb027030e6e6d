/*
 * Dialog that asks for a rating. Yes stores the rating, raises an event and opens the Google Play
 * rate page; no stores the refusal.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Rate;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.utils.NavigationUtils;
import com.selrorex.view.BaseDialog;

public final class RateDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fetched once when the dialog is built and shared by both button listeners.
        final IApplicationUseCase applicationUseCase = Provider.get(IApplicationUseCase.class);
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The rating is stored before leaving for Google Play, so the application
                        // stops prompting on later connections.
                        applicationUseCase.setRate(Rate.YES);
                        Provider.get(EventUseCase.class).event(Event.RATE_YES_SELECTED);
                        NavigationUtils.showGooglePlayRateView(getContext());
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing NO also stops the prompt, since the application only asks while
                        // no rating is stored.
                        applicationUseCase.setRate(Rate.NO);
                    }
                })
                .create();
    }
}
