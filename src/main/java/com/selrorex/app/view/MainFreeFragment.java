/*
 * Main screen fragment for free users: it shows the remaining session time, the remove and renew
 * timer controls, a banner ad, and a premium-account prompt after a session ends. VPN state
 * callbacks from the base fragment toggle the options and premium views, while session timer ticks
 * arrive only between onResume and onPause. User actions go through MainFreePresenter, which
 * onCreate builds from Provider lookups plus the inherited injectionModel and billingUseCase, read
 * right after super.onCreate returns.
 */
package com.selrorex.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.MainFreePresenter;
import com.selrorex.presenter.MainTypePresenter;
import com.selrorex.utils.ResourceUtils;
import com.selrorex.view.MainFreeView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MainFreeFragment extends MainTypeFragment implements MainFreeView,
        SessionTimerUseCase.Subscriber {

    /**
     * Hours, minutes and seconds with at least two digits each; hours do not wrap, so 25 hours
     * shows as "25".
     */
    private static final String FORMAT_TIME = "%02d:%02d:%02d";

    @BindView(R.id.layout_options)
    protected LinearLayout layoutOptions;
    @BindView(R.id.layout_session_timer)
    protected LinearLayout layoutSessionTimer;
    @BindView(R.id.btn_remove_timer)
    protected Button btnRemoveTimer;
    @BindView(R.id.tv_session_timer)
    protected TextView tvSessionTimer;

    @BindView(R.id.btn_premium_account)
    protected Button btnPremiumAccount;
    @BindView(R.id.tv_premium_account)
    protected TextView tvPremiumAccount;

    @BindView(R.id.banner_content)
    protected FrameLayout bannerContent;

    @Provide
    private SessionTimerUseCase sessionTimerUseCase;

    private MainFreePresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainFreePresenter(this,
                Provider.get(IAdsUseCase.class),
                Provider.get(IAnalyticsUseCase.class),
                Provider.get(EventUseCase.class),
                Provider.get(ConfigUseCase.class),
                Provider.get(UserUseCase.class),
                Provider.get(VpnClientUseCase.class),
                injectionModel,
                billingUseCase);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_main_free, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Show the reset button text underlined
        ((Button) view.findViewById(R.id.btn_renew_timer))
                .setText(Html.fromHtml("<u>" + getString(R.string.reset) + "</u>"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean result;
        // The string tells the presenter where the request came from; the session-ended button
        // passes "session_ended_button" instead.
        if (R.id.menu_premium_account == item.getItemId()) {
            presenter.premiumAccount("menu");
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        sessionTimerUseCase.subscribe(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        sessionTimerUseCase.unsubscribe(this);
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        super.onVpnConnected(state);

        // A connection shows the options row and hides the premium prompt; the disconnected,
        // connecting and error states hide the prompt and leave the options row as it is.
        layoutOptions.setVisibility(View.VISIBLE);
        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        super.onVpnDisconnected(state);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        super.onVpnConnecting(state);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error error) {
        super.onVpnError(error);

        btnPremiumAccount.setVisibility(View.GONE);
        tvPremiumAccount.setVisibility(View.GONE);

        // Only a session end can bring the prompt back. isPremiumAccountVisible picks between the
        // premium prompt and the options row, so exactly one of them is visible.
        if (error instanceof SessionEndedError) {
            final boolean premiumAccountVisible = isPremiumAccountVisible();
            btnPremiumAccount
                    .setVisibility(premiumAccountVisible ? View.VISIBLE : View.GONE);
            tvPremiumAccount
                    .setVisibility(premiumAccountVisible ? View.VISIBLE : View.GONE);

            layoutOptions.setVisibility(premiumAccountVisible ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showRemoveTimer(boolean show) {
        btnRemoveTimer.setVisibility(show ? View.VISIBLE : View.GONE);
        // With the remove button hidden, the timer text gets a 16dp left inset converted to
        // pixels; with the button visible, the padding is zero.
        if (show) {
            tvSessionTimer.setPadding(0, 0, 0, 0);
        } else {
            tvSessionTimer
                    .setPadding(
                            ResourceUtils.convertDpToPx(getResources(), 16), 0, 0, 0);
        }
    }

    @Override
    public void showBanner(@Nullable IBannerAdView bannerAdView) {
        showBanner(bannerContent, bannerAdView);
    }

    @Override
    public void onSessionTimerTick(long totalMillis, long leftMillis,
                                   long removeTimerPeriodMillis) {
        // Example: 3,725,000 ms left gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // shown as "01:02:05". Zero or a negative value hides the timer row. Locale.ENGLISH keeps
        // the digits ASCII.
        if (leftMillis > 0L) {
            layoutSessionTimer.setVisibility(View.VISIBLE);
            tvSessionTimer.setText(String.format(Locale.ENGLISH, FORMAT_TIME,
                    TimeUnit.MILLISECONDS.toHours(leftMillis),
                    TimeUnit.MILLISECONDS.toMinutes(leftMillis) %
                            TimeUnit.HOURS.toMinutes(1L),
                    TimeUnit.MILLISECONDS.toSeconds(leftMillis) %
                            TimeUnit.MINUTES.toSeconds(1L)));
        } else {
            layoutSessionTimer.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected MainTypePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btn_renew_timer)
    protected void onRenewTimerClick() {
        // A resettable timer runs the "renew_session" pre-action through the injection model and
        // resets only on SUCCESS, but onPostAction is called for every result. Otherwise the
        // presenter opens the remove-timer view.
        if (sessionTimerUseCase.isCanBeReset()) {
            injectionModel.onPreAction("renew_session",
                    new BlockInjection.Callback() {
                        @Override
                        public void onFinish(@NonNull String name, @NonNull
                                Injection.Result result) {
                            super.onFinish(name, result);
                            if (Injection.Result.SUCCESS == result) {
                                sessionTimerUseCase.resetSessionTimer();
                            }
                            injectionModel.onPostAction(name);
                        }
                    });
        } else {
            presenter.openRemoveTimerView();
        }
    }

    @OnClick(R.id.btn_remove_timer)
    protected void onRemoveTimerClick() {
        presenter.removeTimer(null);
    }

    @OnClick(R.id.btn_premium_account)
    protected void onPremiumAccountClick() {
        presenter.premiumAccount("session_ended_button");
    }

    @Override
    protected CharSequence getErrorMessage(@NonNull VpnState.Error error) {
        if (error instanceof SessionEndedError) {
            // The duration is cut to whole minutes, so 90,000 ms gives 1. The string resource is
            // formatted first and then parsed as HTML.
            return Html.fromHtml(getString(
                    R.string.error_free_session_ended,
                    TimeUnit.MILLISECONDS.toMinutes(((SessionEndedError) error).getDuration())));
        } else {
            return super.getErrorMessage(error);
        }
    }
}
