/*
 * Base activity that acts as the application's navigator while it is resumed. It sets itself on
 * the application in onResume and clears itself in onPause, so views the application asks to show
 * only reach a foreground activity. It also offers helpers for the status bar color and for
 * swapping fragments.
 */
package com.selrorex.app.view;

import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.selrorex.BaseVpnApplication;
import com.selrorex.arch.Provider;
import com.selrorex.view.Navigator;

public abstract class BaseActivity extends AppCompatActivity implements Navigator {

    @Override
    protected void onResume() {
        super.onResume();
        Provider.get(BaseVpnApplication.class).setNavigator(this);
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass pause, so no view requests arrive while the activity is
        // pausing.
        Provider.get(BaseVpnApplication.class).setNavigator(null);
        super.onPause();
    }

    @Override
    public boolean onShowView(Class<?> view, Object... args) {
        // By default no view is handled; subclasses override this and return true for the views
        // they show.
        return false;
    }

    protected void setStatusBarColor(@ColorRes int color) {
        // Does nothing below API 21, where the window has no status bar color setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    /** Replaces the fragment under the tag unless one of the class is there. */
    protected void replaceFragment(@IdRes int id, String tag,
                                   Class<? extends Fragment> cls) {
        Fragment current = getSupportFragmentManager().findFragmentByTag(tag);
        // The class match is exact, so a subclass of cls still counts as different and gets
        // replaced.
        if (current == null || current.getClass() != cls) {
            // Allowing state loss lets the swap run even after the state has been saved, at the
            // cost of the change possibly not surviving a restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(id, Fragment.instantiate(this, cls.getName()), tag)
                    .commitAllowingStateLoss();
        }
    }
}
