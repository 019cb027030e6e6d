/*
 * Runs the main screen: it picks the main fragment from the user's account type, restyles the
 * toolbar, status bar and window to match the VPN connection state, and routes view requests to
 * dialogs, settings or billing flows. It listens to the VPN client and user use cases only between
 * onPostResume and onPause, so state callbacks arrive only while it is in the foreground. Billing
 * flows started in onShowView carry a request code, and onActivityResult reads that code back to
 * choose between subscription and one-time purchase details and to name the analytics event. The
 * @Provide fields are filled by Provider.provide in onCreate, which has to run before either field
 * is read.
 */
package com.selrorex.app.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.NotInitializedError;
import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.LaunchUseCase;
import com.selrorex.model.analytics.Event;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.utils.LoggerUtils;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.DisconnectView;
import com.selrorex.view.LocationView;
import com.selrorex.view.PremiumView;
import com.selrorex.view.RateView;
import com.selrorex.view.RemoveTimerPremiumView;
import com.selrorex.view.RemoveTimerPurchaseView;
import com.selrorex.view.RemoveTimerReferrerView;
import com.selrorex.view.SettingsView;
import com.selrorex.view.SubscriptionView;

public final class MainActivity extends BaseActivity implements VpnClientUseCase.Observer, UserUseCase.Subscriber {

    /**
     * Request codes passed to billing in onShowView and matched again in onActivityResult; 101 and
     * 1002 are looked up as subscriptions, and any other code as a one-time purchase.
     */
    private static final int REQUEST_CODE_PREMIUM = 101;
    private static final int REQUEST_CODE_REMOVE_TIMER_PURCHASE = 1001;
    private static final int REQUEST_CODE_REMOVE_TIMER_PREMIUM = 1002;
    /**
     * Fragment and dialog tags; a dialog is shown and later dismissed under the same tag, which
     * lets the state callbacks close the connecting and disconnect dialogs without holding a
     * reference to them.
     */
    private static final String TAG_FRAGMENT_MAIN = "fragment_main";
    private static final String TAG_DIALOG_RATE = "dialog_rate";
    private static final String TAG_DIALOG_LOCATION = "dialog_location";
    private static final String TAG_DIALOG_DISCONNECT = "dialog_disconnect";
    private static final String TAG_DIALOG_PREMIUM = "dialog_premium";
    private static final String TAG_DIALOG_REMOVE_TIMER_REFERRER =
            "dialog_remove_timer_referrer";
    private static final String TAG_DIALOG_CONNECTING = "dialog_connecting";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    @Provide
    private BillingUseCase billingUseCase;
    @Provide
    private IAnalyticsUseCase analyticsUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills billingUseCase and analyticsUseCase, which onActivityResult and onShowView read
        // without null checks.
        Provider.provide(this);
        setContentView(R.layout.view_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Handles the start intent only on a fresh start, so a recreated activity does not mark a
        // launch a second time; later intents come through onNewIntent.
        if (savedInstanceState == null) {
            onIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        onIntent(intent);
    }

    /**
     * Sets the launch flag only for an ACTION_MAIN intent with CATEGORY_LAUNCHER; a null intent or
     * any other action leaves the flag untouched.
     */
    private void onIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_MAIN.equals(action) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                Provider.get(LaunchUseCase.class).setLaunch(true);
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Each subscribe here is matched by an unsubscribe in onPause, so callbacks only reach the
        // activity while it is resumed.
        Provider.get(VpnClientUseCase.class).subscribe(this);
        Provider.get(UserUseCase.class).subscribe(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Provider.get(VpnClientUseCase.class).unsubscribe(this);
        Provider.get(UserUseCase.class).unsubscribe(this);
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        if (state instanceof VpnState.Connected) {
            setTheme(R.style.Theme_FreeVpn_Main_On);
            setStatusBarColor(R.color.main_status_bar_on);
            setToolbarColor(R.color.main_toolbar_on);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_on));
            getWindow().setBackgroundDrawableResource(R.color.main_window_on);

            ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
        } else if (state instanceof VpnState.Disconnected) {
            setTheme(R.style.Theme_FreeVpn_Main_Off);
            setStatusBarColor(R.color.main_status_bar_off);
            setToolbarColor(R.color.main_toolbar_off);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_off));
            getWindow().setBackgroundDrawableResource(R.color.main_window_off);

            ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
            DisconnectDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_DISCONNECT);
        } else if (state instanceof VpnState.Connecting) {
            ConnectingDialog.show(getSupportFragmentManager(), TAG_DIALOG_CONNECTING, ConnectingDialog.class);
        } else if (state instanceof VpnState.Error) {
            if (!(state instanceof NotInitializedError)) {
                setTheme(R.style.Theme_FreeVpn_Main_Off);
                setStatusBarColor(R.color.main_status_bar_off);
                setToolbarColor(R.color.main_toolbar_off);
                toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_off));
                getWindow().setBackgroundDrawableResource(R.color.main_window_off);

                ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
                DisconnectDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_DISCONNECT);
            }
        }
    }

    @Override
    public void onUser(@NonNull User user) {
        if (UserType.isPremium(user.getType())) {
            replaceFragment(R.id.content, TAG_FRAGMENT_MAIN, MainPremiumFragment.class);
        } else if (UserType.isTrial(user.getType())) {
            replaceFragment(R.id.content, TAG_FRAGMENT_MAIN, MainTrialFragment.class);
        } else {
            replaceFragment(R.id.content, TAG_FRAGMENT_MAIN, MainFreeFragment.class);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerUtils.debug(
                "MainActivity<onActivityResult>: requestCode = " + requestCode
                        + ", resultCode = "
                        + resultCode);

        // The billing result is parsed before the result code is checked, so purchase can be
        // non-null even on a canceled flow; the cancel branch then reports its id.
        final Purchase purchase = billingUseCase.onBillingResult(data);
        // The success path needs RESULT_OK and a purchase that reports purchased; anything else,
        // including RESULT_OK with a null purchase, goes to the cancel branch.
        if (Activity.RESULT_OK == resultCode && purchase != null && purchase.isPurchased()) {

            // Load the purchased product's details in the background before reporting it.
            new AsyncTask<Void, Void, Product>() {
                @Override
                protected Product doInBackground(Void... voids) {
                    final Product[] products;
                    // Both premium codes started a subscription in onShowView, so their details
                    // come from the subscription lookup; REQUEST_CODE_REMOVE_TIMER_PURCHASE and
                    // any unknown code use the purchase lookup.
                    switch (requestCode) {
                        case REQUEST_CODE_PREMIUM:
                        case REQUEST_CODE_REMOVE_TIMER_PREMIUM: {
                            products =
                                    billingUseCase.getSubscriptionDetails(purchase.getId());
                            break;
                        }
                        default: {
                            products = billingUseCase.getPurchaseDetails(purchase.getId());
                        }
                    }
                    // Only a lookup that returns exactly one product is reported; null, empty or
                    // multi-item results give null, and then no event is sent.
                    return products != null && products.length == 1 ? products[0] : null;
                }

                @Override
                protected void onPostExecute(Product product) {
                    super.onPostExecute(product);
                    if (product != null) {
                        // The request code selects the category and the name pattern, and the
                        // purchase id goes into Event.format with that pattern. For example,
                        // REQUEST_CODE_REMOVE_TIMER_PREMIUM uses CATEGORY_REMOVE_TIMER with
                        // "remove_timer_premium%s_purchased". An unmatched code sends nothing.
                        switch (requestCode) {
                            case REQUEST_CODE_PREMIUM:
                                analyticsUseCase.event(Event.CATEGORY_PREMIUM,
                                        Event.format("premium%s_purchased", purchase.getId()),
                                        purchase, product);
                                break;
                            case REQUEST_CODE_REMOVE_TIMER_PURCHASE:
                                analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER,
                                        Event.format("remove_timer_purchase%s_purchased",
                                                purchase.getId()),
                                        purchase, product);
                                break;
                            case REQUEST_CODE_REMOVE_TIMER_PREMIUM:
                                analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER,
                                        Event.format("remove_timer_premium%s_purchased",
                                                purchase.getId()),
                                        purchase, product);
                                break;
                        }
                    }
                }
            }.execute();
        } else {
            // On the cancel path the id is passed as null when there is no purchase. Both
            // remove-timer codes also check billing support after logging; an unknown code does
            // nothing.
            switch (requestCode) {
                case REQUEST_CODE_PREMIUM:
                    analyticsUseCase.event(Event.CATEGORY_PREMIUM, Event
                            .format("premium%s_canceled",
                                    purchase != null ? purchase.getId() : null));
                    break;
                case REQUEST_CODE_REMOVE_TIMER_PURCHASE:
                    analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER, Event
                            .format("remove_timer_purchase%s_canceled",
                                    purchase != null ? purchase.getId() : null));
                    removeTimerBillingNotSupported();
                    break;
                case REQUEST_CODE_REMOVE_TIMER_PREMIUM:
                    analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER, Event
                            .format("remove_timer_premium%s_canceled",
                                    purchase != null ? purchase.getId() : null));
                    removeTimerBillingNotSupported();
                    break;
            }
        }
    }

    @Override
    public boolean onShowView(@NonNull Class<?> cls, Object... args) {
        boolean result = false;
        if (RateView.class == cls) {
            RateDialog.show(
                    getSupportFragmentManager(), TAG_DIALOG_RATE, RateDialog.class);
            result = true;
        } else if (LocationView.class == cls) {
            LocationDialog
                    .show(
                            getSupportFragmentManager(), TAG_DIALOG_LOCATION, LocationDialog.class);
            result = true;
        } else if (DisconnectView.class == cls) {
            DisconnectDialog.show(
                    getSupportFragmentManager(), TAG_DIALOG_DISCONNECT, DisconnectDialog.class);
            result = true;
        } else if (SettingsView.class == cls) {
            startActivity(new Intent(this, SettingsActivity.class));
            result = true;
        } else if (RemoveTimerReferrerView.class == cls) {
            BaseDialog.show(
                    getSupportFragmentManager(), TAG_DIALOG_REMOVE_TIMER_REFERRER,
                    RemoveTimerReferrerDialog.class);
            result = true;
        } else if (PremiumView.class == cls) {
            BaseDialog.show(
                    getSupportFragmentManager(), TAG_DIALOG_PREMIUM,
                    PremiumDialog.class);
            result = true;
        } else if (SubscriptionView.class == cls) {
            // For example, args {"p"} gives "p", while no args, two args or a non-String arg give
            // null, which TextUtils.isEmpty treats as empty.
            String productId = args.length == 1 && args[0] instanceof String ? (String) args[0] : null;
            if (!TextUtils.isEmpty(productId)) {
                // The request code passed here must match a case in onActivityResult, or the
                // result is never reported.
                billingUseCase.subscription(this, productId, REQUEST_CODE_PREMIUM);
                analyticsUseCase.event(Event.CATEGORY_PREMIUM, Event
                        .format("premium%s_show",
                                productId));
                result = true;
            }
        } else if (RemoveTimerPurchaseView.class == cls) {
            String productId = args.length == 1 && args[0] instanceof String ? (String) args[0] : null;
            if (!TextUtils.isEmpty(productId)) {
                billingUseCase.purchase(this, productId, REQUEST_CODE_REMOVE_TIMER_PURCHASE);
                analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER, Event
                        .format("remove_timer_purchase%s_show",
                                productId));
                result = true;
            }
        } else if (RemoveTimerPremiumView.class == cls) {
            String productId = args.length == 1 && args[0] instanceof String ? (String) args[0] : null;
            if (!TextUtils.isEmpty(productId)) {
                billingUseCase.subscription(this, productId, REQUEST_CODE_REMOVE_TIMER_PREMIUM);
                analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER, Event
                        .format("remove_timer_premium%s_show",
                                productId));
                result = true;
            }
        } else {
            result = super.onShowView(cls, args);
        }
        return result;
    }

    /**
     * Colors the toolbar from a color resource and, on Lollipop and later, sets the recents task
     * description from the app name, the launcher icon and the same color resolved to an int, so
     * the recents entry matches the toolbar.
     */
    private void setToolbarColor(@ColorRes int color) {
        toolbar.setBackgroundResource(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(new ActivityManager.TaskDescription(
                    getString(R.string.app_name),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    ContextCompat.getColor(this, color)));
        }
    }

    /**
     * Runs only after a canceled remove-timer flow, and raises the not-supported event only when
     * billing reports it is unsupported.
     */
    private void removeTimerBillingNotSupported() {
        if (!billingUseCase.isSupported()) {
            // Run exactly on next cycle, not immediately
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // The event goes through EventUseCase rather than analytics, from a
                            // main-looper message that runs after onActivityResult returns.
                            Provider.get(EventUseCase.class)
                                    .event(com.selrorex.model.events.Event.remove_timer_billing_not_supported);
                        }
                    });
        }
    }
}
