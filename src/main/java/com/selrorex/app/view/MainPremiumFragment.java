/*
 * Same screen and presenter as the trial fragment, under a distinct class.
 */
package com.selrorex.app.view;

public final class MainPremiumFragment extends MainTrialFragment {
}
