/*
 * Adds the free tier's extras to the shared main-screen presenter. While subscribed it listens to
 * config changes: it shows the remove-timer entry when the config names a flow and sets the banner
 * again. The premium and remove-timer actions log an analytics event, then open a view through the
 * base showView. The remove-timer view is picked by the flow's position in a fixed array, so the
 * order of the RemoveTimerFlow constants and the order of that array must match.
 */
package com.selrorex.presenter;

import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.analytics.Event;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.timer.SessionTimerConfig;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.MainFreeView;
import com.selrorex.view.PremiumView;
import com.selrorex.view.RemoveTimerPremiumView;
import com.selrorex.view.RemoveTimerPurchaseView;
import com.selrorex.view.RemoveTimerReferrerView;

/**
 * The free screen: the main screen's actions plus the remove-timer flow, the premium offer and
 * the banner, which follow the config.
 */
public final class MainFreePresenter extends MainTypePresenter implements ConfigUseCase.Subscriber {

    // The view of each RemoveTimerFlow, in its order.
    private static final Class<?>[] REMOVE_TIMER_VIEWS = {RemoveTimerReferrerView.class,
            RemoveTimerPurchaseView.class, RemoveTimerPremiumView.class};

    private final MainFreeView view;
    private final IAdsUseCase adsUseCase;
    private final IAnalyticsUseCase analyticsUseCase;
    private final ConfigUseCase configUseCase;

    public MainFreePresenter(MainFreeView view, IAdsUseCase adsUseCase,
                             IAnalyticsUseCase analyticsUseCase, EventUseCase eventUseCase,
                             ConfigUseCase configUseCase, UserUseCase userUseCase,
                             VpnClientUseCase clientUseCase, InjectionModel injectionModel,
                             BillingUseCase billingUseCase) {
        super(view, eventUseCase, clientUseCase);
        this.view = view;
        this.adsUseCase = adsUseCase;
        this.analyticsUseCase = analyticsUseCase;
        this.configUseCase = configUseCase;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registered after the base presenter, so VPN state handling is already wired when config
        // arrives.
        configUseCase.subscribe(this);
    }

    @Override
    public void unsubscribe() {
        // Removed in the reverse order of subscribe.
        configUseCase.unsubscribe(this);
        super.unsubscribe();
    }

    @Override
    public void onConfig(Config config) {
        // The entry is shown only when a session timer config exists and names a flow.
        view.showRemoveTimer(getRemoveTimerFlow(config) != null);
        // The banner is set on every config change, not only the first.
        view.showBanner(adsUseCase.getBannerAdView());
    }

    public void premiumAccount(String source) {
        // Event.format adds the source with an underscore: "menu" gives "premium_account_menu",
        // and an empty or null source gives "premium_account".
        analyticsUseCase.event(Event.CATEGORY_PREMIUM, Event.format("premium_account%s", source));
        showView(PremiumView.class);
    }

    public void removeTimer(String source) {
        analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer%s", source));
        // Named the same way as premium, for example "remove_timer_menu", or "remove_timer" with
        // no source.
        openRemoveTimerView();
    }

    /** Shows the view of the config's remove-timer flow, with the timer's product id. */
    public void openRemoveTimerView() {
        RemoveTimerFlow flow = getRemoveTimerFlow(configUseCase.getConfig());
        if (flow != null) {
            // The ordinal indexes the array: the first flow opens the referrer view, the second
            // the purchase view and the third the premium view. The timer's product id is passed
            // as the view's only argument.
            showView(REMOVE_TIMER_VIEWS[flow.ordinal()],
                    configUseCase.getConfig().getSessionTimerConfig().getProductId());
        }
    }

    private static RemoveTimerFlow getRemoveTimerFlow(Config config) {
        SessionTimerConfig timerConfig = config.getSessionTimerConfig();
        // Null when the config has no timer section, which hides the entry and makes
        // openRemoveTimerView do nothing.
        return timerConfig != null ? timerConfig.getRemoveTimerFlow() : null;
    }
}
