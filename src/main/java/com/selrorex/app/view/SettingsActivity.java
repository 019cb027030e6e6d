/*
 * Hosts the settings preference screen, loaded from the settings XML, in the activity's content
 * area using the platform fragment manager.
 */
package com.selrorex.app.view;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.selrorex.app.R;

public final class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation, since after recreation the fragment manager restores the
        // fragment and a second add would duplicate it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static final class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
        }
    }
}
