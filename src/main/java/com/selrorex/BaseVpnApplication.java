/*
 * Application base that wires the app's use cases together and reacts to their callbacks. On
 * creation it takes its use-case fields from the provider, subscribes itself to each, and requests
 * a config update. The config then feeds the locations, a user refresh, the ads setup and
 * localization. VPN state changes drive a connection clock, an ongoing status notification, a rate
 * prompt while no rating is stored and, for free users, a session timer whose last tick
 * disconnects. Connect requests come from launch or from events, use profile and port hooks that
 * subclasses may override, and views are shown through whichever Navigator the resumed activity
 * has set.
 */
package com.selrorex;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.LaunchUseCase;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.AdsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.localization.LocalizationUseCase;
import com.selrorex.model.settings.OneClickConnectUseCase;
import com.selrorex.model.settings.ProtocolUseCase;
import com.selrorex.model.settings.VpnClientTypeUseCase;
import com.selrorex.model.timer.SessionTimerConfig;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.Navigator;
import com.selrorex.view.RateView;
import com.selrorex.view.RemoveTimerReferrerView;

import java.io.InputStream;

/** Joins the use cases that the subclass registered. */
public abstract class BaseVpnApplication extends Application implements ConfigUseCase.Subscriber,
        UserUseCase.Subscriber, LocationUseCase.Subscriber, VpnClientUseCase.Observer,
        SessionTimerUseCase.Subscriber, LaunchUseCase.Subscriber, EventUseCase.Subscriber {

    /**
     * Fixed id, so each notify replaces the status notification and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Channel id, used only on API 26 and later.
     */
    private static final String NOTIFICATION_CHANNEL = "vpn_status";

    @Provide protected ConfigUseCase configUseCase;
    @Provide protected IApplicationUseCase applicationUseCase;
    @Provide protected ICrypt crypt;
    @Provide protected LocationUseCase locationUseCase;
    @Provide protected VpnClientUseCase clientUseCase;
    @Provide private UserUseCase userUseCase;
    @Provide private SessionTimerUseCase sessionTimerUseCase;
    @Provide private IAnalyticsUseCase analyticsUseCase;
    @Provide private AdsUseCase adsUseCase;
    @Provide private LocalizationUseCase localizationUseCase;
    @Provide private OneClickConnectUseCase oneClickConnectUseCase;
    @Provide private VpnClientTypeUseCase vpnClientTypeUseCase;
    @Provide private ProtocolUseCase protocolUseCase;

    private Navigator navigator;
    /**
     * Elapsed-realtime stamp of the current connection; 0 means no connection is being timed.
     */
    private long connectedAtMillis;

    @Override
    public void onCreate() {
        super.onCreate();
        // The subscriptions below dereference the provided fields, so these two calls must come
        // first.
        Provider.register(this);
        Provider.provide(this);

        userUseCase.subscribe(this);
        configUseCase.subscribe(this);
        locationUseCase.subscribe(this);
        clientUseCase.subscribe(this);
        sessionTimerUseCase.subscribe(this);
        Provider.get(LaunchUseCase.class).subscribe(this);
        Provider.get(EventUseCase.class).subscribe(this);

        // Requested only after every subscription is in place, so the config callback reaches this
        // object.
        configUseCase.update();
    }

    @Override
    public void onConfig(Config config) {
        locationUseCase.setLocations(config.getLocations());
        userUseCase.update(config.getUserServiceDomain());
        // Re-applies the current user at once so the ads setup uses the new config, even before
        // the user refresh reports back.
        onUser(userUseCase.getUser());
        // Posted, so the subclass has set the localization domain by then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                localizationUseCase.refresh();
            }
        });
    }

    /** Only free users get the ads config. */
    @Override
    public void onUser(User user) {
        // Other user types pass null; the user type goes along so an override of onAdsConfig can
        // use it.
        onAdsConfig(user.getType(),
                UserType.FREE == user.getType() ? configUseCase.getConfig().getAdsConfig() : null);
    }

    @Override
    public void onLocation(Location selected) {
        setClientLocation(selected);
    }

    @Override
    public void onVpnClientStateChanged(VpnState state) {
        // Only Connected, Disconnected and Error are handled; other states such as Connecting
        // change nothing here.
        if (state instanceof VpnState.Connected) {
            // The zero check makes repeated Connected reports count as one session: one timestamp,
            // one notification and at most one timer start.
            if (connectedAtMillis == 0L) {
                connectedAtMillis = SystemClock.elapsedRealtime();
                showStatusNotification(true);
                // No rating stored yet, so it prompts again on each new connection until one is
                // stored; if no resumed activity shows the view, the next connection tries again.
                if (applicationUseCase.getRate() == null) {
                    onShowView(RateView.class);
                }
                SessionTimerConfig timerConfig = configUseCase.getConfig().getSessionTimerConfig();
                // The timer starts only for free users with a non-null, enabled config whose
                // duration is positive.
                if (UserType.FREE == userUseCase.getUser().getType() && timerConfig != null
                        && timerConfig.isEnabled() && timerConfig.getDurationMillis() > 0L) {
                    sessionTimerUseCase.start(timerConfig.getDurationMillis(),
                            timerConfig.getRemoveTimerPeriodMillis());
                }
            }
        } else if (state instanceof VpnState.Disconnected || state instanceof VpnState.Error) {
            // Time is added only if a connection was being timed, then the clock resets. For
            // example, a stamp of 10,000 ms and an end at 75,500 ms give 65,500 ms, which integer
            // division turns into 65 seconds.
            if (connectedAtMillis != 0L) {
                applicationUseCase.addConnectedTimeSeconds(
                        (SystemClock.elapsedRealtime() - connectedAtMillis) / 1000L);
                connectedAtMillis = 0L;
            }
            // The cancel and the timer stop run on every disconnect or error, even when no
            // connection was timed.
            showStatusNotification(false);
            sessionTimerUseCase.stop();
        }
    }

    /** A tick with nothing left ends the session. */
    @Override
    public void onSessionTimerTick(long totalMillis, long leftMillis, long removeTimerPeriodMillis) {
        // Zero or negative time left both end the session; the error carries the configured total.
        if (leftMillis <= 0L) {
            clientUseCase.disconnect(new SessionEndedError(totalMillis));
        }
    }

    @Override
    public void onLaunch(boolean launch) {
        // Auto-connects on launch only while one-click connect is enabled.
        if (launch && oneClickConnectUseCase.isEnabled()) {
            connect();
        }
    }

    @Override
    public void onEvent(Event event) {
        // Every event is logged first, with category "event" and the enum constant's name as
        // action; events other than the three below are only logged.
        analyticsUseCase.event("event", event.name());
        if (Event.connect == event) {
            connect();
        } else if (Event.disconnect == event) {
            clientUseCase.disconnect();
        } else if (Event.remove_timer_billing_not_supported == event) {
            onShowView(RemoveTimerReferrerView.class);
        }
    }

    /** Hands the view to the resumed activity; false when there is none or it doesn't know it. */
    public boolean onShowView(Class<?> view, Object... args) {
        // The null check covers the time when no activity is resumed.
        return navigator != null && navigator.onShowView(view, args);
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public String getLocalizationString(String name) {
        return localizationUseCase.getString(name);
    }

    public abstract String getAppName();

    public abstract String getDevice();

    public abstract String getOS();

    public abstract String getVersion();

    public abstract String getAppDeviceId();

    public abstract Class<? extends Activity> getMainActivity();

    @DrawableRes
    protected abstract int getVpnStatusIcon();

    /**
     * The default gives no profile; subclasses can pick one by user type and client type.
     */
    protected InputStream getVpnClientProfile(UserType userType,
                                              VpnClientType vpnClientType) {
        return null;
    }

    /**
     * The default gives no port; subclasses can pick one by user type, client type and protocol.
     */
    protected String getVpnClientPort(UserType userType, VpnClientType vpnClientType,
                                      Protocol protocol) {
        return null;
    }

    /** The location's address, or every known address when none is selected. */
    protected void setClientLocation(Location location) {
        String[] addresses;
        if (location != null) {
            addresses = new String[]{location.getAddress()};
        } else {
            // For example, with nothing selected and three known locations, this gives their three
            // addresses in the same order; with no known locations it gives an empty array.
            Location[] locations = locationUseCase.getLocations();
            addresses = new String[locations.length];
            for (int i = 0; i < locations.length; i++) {
                addresses[i] = locations[i].getAddress();
            }
        }
        clientUseCase.setAddresses(addresses);
    }

    /**
     * Override point; subclasses get the user type along with the config, which is null for users
     * who are not free.
     */
    protected void onAdsConfig(UserType userType, AdsConfig adsConfig) {
        adsUseCase.setAdsConfig(adsConfig);
    }

    private void connect() {
        // The user type, client type and protocol are read at connect time, so settings changes
        // apply to the next connect.
        UserType userType = userUseCase.getUser().getType();
        VpnClientType vpnClientType = vpnClientTypeUseCase.getVpnClientType();
        Protocol protocol = protocolUseCase.getProtocol();
        clientUseCase.connect(getVpnClientProfile(userType, vpnClientType),
                getVpnClientPort(userType, vpnClientType, protocol), protocol);
    }

    private void showStatusNotification(boolean show) {
        // Hiding only cancels the notification and needs no channel or builder.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (!show) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        // API 26 and later require a channel; creating one again with an existing id does not add
        // a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    getAppName(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        // Ongoing, so it cannot be swiped away while connected; tapping it opens the main
        // activity.
        manager.notify(NOTIFICATION_ID, builder
                .setSmallIcon(getVpnStatusIcon())
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(getLocalizationString("status_connected"))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this,
                        getMainActivity()), PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
