/*
 * Dialog that asks whether to disconnect. Confirming raises the disconnect event and cancel just
 * dismisses.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.view.BaseDialog;

public final class DisconnectDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.disconnect_message)
                .setPositiveButton(R.string.disconnect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes through the event use case instead of the client, so the
                        // application logs the event and then disconnects.
                        Provider.get(EventUseCase.class).event(Event.disconnect);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
