/*
 * A base dialog fragment with static helpers that show a dialog at most once per tag and dismiss
 * it.
 */
package com.selrorex.view;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class BaseDialog extends DialogFragment {

    /** Shows a new dialog of the class unless one is already shown under the tag. */
    public static void show(FragmentManager manager, String tag,
                            Class<? extends BaseDialog> cls) {
        if (manager.findFragmentByTag(tag) == null) {
            try {
                // cls needs an accessible no-argument constructor; a failure to instantiate
                // becomes an IllegalStateException.
                cls.newInstance().show(manager, tag);
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void dismiss(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        // A fragment under the tag that is not a BaseDialog, or no fragment at all, is left alone.
        if (fragment instanceof BaseDialog) {
            dismiss((BaseDialog) fragment);
        }
    }

    public static void dismiss(BaseDialog dialog) {
        // Allowing state loss avoids the exception thrown when dismissing after the host has saved
        // its state.
        dialog.dismissAllowingStateLoss();
    }
}
