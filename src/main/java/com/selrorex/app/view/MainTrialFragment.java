/*
 * Trial variant of the main connect screen: it inflates the shared layout and builds a
 * MainTypePresenter from the event and VPN client use cases.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.presenter.MainTypePresenter;

public class MainTrialFragment extends MainTypeFragment {

    private MainTypePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after the superclass onCreate has filled the injected fields; the base class uses
        // it from onResume on.
        presenter = new MainTypePresenter(this, Provider.get(EventUseCase.class),
                Provider.get(VpnClientUseCase.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.view_main_type, container, false);
    }

    @Override
    protected MainTypePresenter getPresenter() {
        return presenter;
    }
}
