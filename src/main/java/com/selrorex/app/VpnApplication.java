/*
 * Wires up the VPN app when the process starts and adapts the base application to this build.
 * onCreate first creates the shared pieces: the device id, one Crypt, an AdsMonitor, three
 * analytics use cases and two lazily read query parameters. It then registers every use case with
 * Provider and only after that runs the base onCreate. The base-class hooks overridden below do
 * the rest: onConfig pushes tracking and domain settings into the analytics use cases and the
 * localization repository, onAdsConfig sets up AdMob and the ads monitor, and the VPN hooks supply
 * the OpenVPN profile, the ports and the address list for a chosen location.
 */
package com.selrorex.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.android.lib_vpn.Protocol;
import com.crashlytics.android.Crashlytics;
import com.selrorex.BaseVpnApplication;
import com.selrorex.app.model.analytics.FacebookAnalyticsUseCase;
import com.selrorex.app.model.analytics.FirebaseAnalyticsUseCase;
import com.selrorex.app.model.analytics.GoogleAnalyticsUseCase;
import com.selrorex.app.view.MainActivity;
import com.selrorex.arch.Provider;
import com.selrorex.crypt.Crypt;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ApiLocalizationRepository;
import com.selrorex.model.LaunchUseCase;
import com.selrorex.model.QueryParam;
import com.selrorex.model.ads.AdMobNetwork;
import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.AdsMonitor;
import com.selrorex.model.ads.AdsUseCase;
import com.selrorex.model.ads.interstitial.InterstitialModel;
import com.selrorex.model.ads.rewarded_video.RewardedVideoModel;
import com.selrorex.model.analytics.MultiAnalyticsUseCase;
import com.selrorex.model.application.ApplicationRepository;
import com.selrorex.model.application.ApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.browser_popup.BrowserPopupLocalRepository;
import com.selrorex.model.browser_popup.BrowserPopupRemoteRepository;
import com.selrorex.model.browser_popup.BrowserPopupUseCase;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.ConfigLocalRepository;
import com.selrorex.model.config.ConfigRemoteRepository;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.config.FacebookConfig;
import com.selrorex.model.config.FirebaseConfig;
import com.selrorex.model.config.GoogleConfig;
import com.selrorex.model.config.TrackingConfig;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.localization.LocalizationResources;
import com.selrorex.model.localization.LocalizationUseCase;
import com.selrorex.model.localization.SharedPreferencesRepository;
import com.selrorex.model.settings.ConnectOnBootUseCase;
import com.selrorex.model.settings.DefaultLocationUseCase;
import com.selrorex.model.settings.LanguageUseCase;
import com.selrorex.model.settings.OneClickConnectUseCase;
import com.selrorex.model.settings.ProtocolUseCase;
import com.selrorex.model.settings.SettingsRepository;
import com.selrorex.model.settings.SplitTunnelingUseCase;
import com.selrorex.model.settings.VpnClientTypeUseCase;
import com.selrorex.model.settings.WifiAlertUseCase;
import com.selrorex.model.timer.SessionTimerUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserLocalRepository;
import com.selrorex.model.user.UserRemoteRepository;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.utils.AppUtils;
import com.selrorex.utils.NavigationUtils;
import com.selrorex.utils.ReferrerUtils;
import com.selrorex.view.ShareView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.fabric.sdk.android.Fabric;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class VpnApplication extends BaseVpnApplication {

    public static final String APPLICATION_NAME = BuildConfig.APPLICATION_NAME;
    public static final String DEVICE = Build.MODEL;
    public static final String OS = "android" + Build.VERSION.RELEASE;
    public static final String VERSION = String.format(Locale.ENGLISH, "%s.%d",
            BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);

    /**
     * Read once in onCreate and then reused for analytics, every remote repository, billing, the
     * share link and getAppDeviceId.
     */
    private String deviceId;
    /**
     * Kept as a field because onConfig must point it at the user service domain each time a config
     * arrives.
     */
    private ApiLocalizationRepository localizationRepository;
    /**
     * Shared by both ad models registered in onCreate, and retuned from the server's AdsConfig in
     * onAdsConfig.
     */
    private AdsMonitor adsMonitor;
    /**
     * The three analytics use cases are kept as fields so onTrackingConfig can switch them after
     * MultiAnalyticsUseCase has already been given them.
     */
    private FirebaseAnalyticsUseCase firebaseAnalyticsUseCase;
    private GoogleAnalyticsUseCase googleAnalyticsUseCase;
    private FacebookAnalyticsUseCase facebookAnalyticsUseCase;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, right after the base context is attached, so classes
        // in secondary dex files can load before onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The device id is fetched first because several of the objects built below take it in
        // their constructors.
        deviceId = AppUtils.getDeviceId(this);

        adsMonitor = new AdsMonitor(this);

        firebaseAnalyticsUseCase = new FirebaseAnalyticsUseCase(this, deviceId);
        googleAnalyticsUseCase = new GoogleAnalyticsUseCase();
        facebookAnalyticsUseCase = new FacebookAnalyticsUseCase();

        // This one Crypt instance is both registered with Provider and passed to every repository
        // that talks to the servers, so they all share the same instance.
        ICrypt crypt = new Crypt();

        // Both query parameters are evaluated on each getValue call rather than now, so later
        // requests carry the current tags and connected time. They read the base class's
        // configUseCase and applicationUseCase, which must be assigned before any request asks for
        // a value.
        QueryParam<String> tagsQueryParam = new QueryParam<String>() {
            @Override
            public String getValue() {
                return configUseCase.getConfig().getTrackingConfig().getTags();
            }
        };

        QueryParam<Long> totalConnectedTimeSecondsQueryParam = new QueryParam<Long>() {
            @Override
            public Long getValue() {
                return applicationUseCase.getTotalConnectedTimeSeconds();
            }
        };

        Fabric.with(this, new Crashlytics());

        Provider.register(crypt);

        Provider.register(new LaunchUseCase());

        Provider.register(new InjectionModel());

        Provider.register(new SessionTimerUseCase());

        Provider.register(new RewardedVideoModel(new RewardedVideoFactory(this), adsMonitor));
        Provider.register(new InterstitialModel(new InterstitialViewFactory(this), adsMonitor));

        // One ApplicationRepository backs both ApplicationUseCase and LocationUseCase, so the two
        // see the same stored application data.
        final ApplicationRepository applicationRepository = new ApplicationRepository(this);
        Provider.register(new ApplicationUseCase(applicationRepository));

        Provider.register(new LocationUseCase(applicationRepository, null, null));

        Provider.register(new BrowserPopupUseCase(
                this,
                new BrowserPopupLocalRepository(this),
                new BrowserPopupRemoteRepository(
                        crypt,
                        BuildConfig.APPLICATION_NAME,
                        deviceId)));

        Provider.register(new AdsUseCase(new AppAdsFactory(this)));

        Provider.register(new EventUseCase());

        Provider.register(new MultiAnalyticsUseCase(firebaseAnalyticsUseCase,
                googleAnalyticsUseCase,
                facebookAnalyticsUseCase));

        // The built-in AppConfig is the starting config. The local repository stores its data in a
        // private preferences file named after the package plus "_config". The remote repository
        // sends device, OS and version details along with the two lazy query parameters.
        Provider.register(new ConfigUseCase(new AppConfig(RemoveTimerFlow.REFERRER),
                new ConfigLocalRepository(crypt,
                        getSharedPreferences(getPackageName() + "_config", Context.MODE_PRIVATE)),
                new ConfigRemoteRepository(crypt,
                        BuildConfig.APPLICATION_NAME,
                        deviceId,
                        OS,
                        DEVICE,
                        VERSION,
                        tagsQueryParam,
                        totalConnectedTimeSecondsQueryParam)));

        // A single SettingsRepository is shared by every settings use case below, so all of those
        // choices live in one store.
        final SettingsRepository settingsRepository = new SettingsRepository(this);

        Provider.register(new LanguageUseCase(settingsRepository, null, null));

        Provider.register(new OneClickConnectUseCase(settingsRepository, false));
        Provider.register(new ConnectOnBootUseCase(settingsRepository, false));
        Provider.register(new WifiAlertUseCase(settingsRepository, false));

        Provider.register(new DefaultLocationUseCase(settingsRepository, null, null));

        Provider.register(new VpnClientTypeUseCase(settingsRepository,
                new VpnClientType[]{VpnClientType.OPEN_VPN,
                        VpnClientType.IPSEC},
                VpnClientType.IPSEC));
        Provider.register(new ProtocolUseCase(settingsRepository,
                new Protocol[]{Protocol.UDP, Protocol.TCP},
                Protocol.UDP));

        Provider.register(new SplitTunnelingUseCase(settingsRepository, false));

        Provider.register(new UserUseCase(new User(),
                new UserLocalRepository(this),
                new UserRemoteRepository(
                        crypt,
                        BuildConfig.APPLICATION_NAME,
                        deviceId,
                        OS,
                        DEVICE,
                        deviceId,
                        VERSION,
                        tagsQueryParam,
                        totalConnectedTimeSecondsQueryParam)));

        Provider.register(new VpnClientUseCase());

        Provider.register(new BillingUseCase(this, deviceId));

        final Gson gson = new GsonBuilder().create();
        localizationRepository = new ApiLocalizationRepository(gson,
                crypt,
                BuildConfig.APPLICATION_NAME,
                deviceId,
                OS,
                DEVICE,
                VERSION,
                tagsQueryParam,
                totalConnectedTimeSecondsQueryParam);
        Provider.register(new LocalizationUseCase(new LocalizationResources(this, R.string.class),
                localizationRepository,
                new SharedPreferencesRepository(
                        getSharedPreferences(getPackageName() + "_user", Context.MODE_PRIVATE),
                        gson)));

        // The base onCreate runs only after every Provider.register call above has completed.
        super.onCreate();
    }

    @Override
    public void onConfig(@NonNull Config config) {
        // The base class handles the config first. Tracking is then applied only when present,
        // while the localization domain always follows the config's user service domain.
        super.onConfig(config);
        if (config.getTrackingConfig() != null) {
            onTrackingConfig(config.getTrackingConfig());
        }
        localizationRepository.setDomain(config.getUserServiceDomain());
    }

    @NonNull
    @Override
    public String getAppName() {
        return BuildConfig.APPLICATION_NAME;
    }

    @NonNull
    @Override
    public String getDevice() {
        return DEVICE;
    }

    @NonNull
    @Override
    public String getOS() {
        return OS;
    }

    @NonNull
    @Override
    public String getVersion() {
        return VERSION;
    }

    // Not getDeviceId: Context.getDeviceId() (API 34) is the virtual device's int id.
    @NonNull
    @Override
    public String getAppDeviceId() {
        return deviceId;
    }

    @Override
    public boolean onShowView(@NonNull Class<?> view, Object... args) {
        boolean stay;
        // ShareView is handled here without going to the base class. The localized "share_text"
        // and the share link are joined by a blank line, passed to NavigationUtils.share, and true
        // is returned. Every other view is delegated to super.
        if (ShareView.class == view) {
            NavigationUtils.share(this, getLocalizationString("share_text") + "\n\n" + getShareLink());
            stay = true;
        } else {
            stay = super.onShowView(view, args);
        }
        return stay;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }

    @NonNull
    public String getShareLink() {
        return ReferrerUtils.getGooglePlayAppUrl(this, crypt, deviceId);
    }

    @Nullable
    @Override
    protected InputStream getVpnClientProfile(@NonNull UserType userType, @NonNull VpnClientType vpnClientType) {
        // Every user type gets the same bundled R.raw.free profile for OpenVPN, and the caller
        // receives an open stream that it should close. Other client types are left to the base
        // class.
        if (VpnClientType.OPEN_VPN == vpnClientType) {
            return getResources().openRawResource(R.raw.free);
        } else {
            return super.getVpnClientProfile(userType, vpnClientType);
        }
    }

    @Nullable
    @Override
    protected String getVpnClientPort(@NonNull UserType userType,
                                      @NonNull VpnClientType vpnClientType,
                                      @NonNull Protocol protocol) {
        String port;
        // Example: OPEN_VPN with TCP returns "591" and with UDP returns "1195"; any other client
        // type returns null whatever the protocol.
        if (VpnClientType.OPEN_VPN == vpnClientType) {
            port = (Protocol.UDP == protocol ? AppConfig.PORT_OPEN_VPN_UDP : AppConfig.PORT_OPEN_VPN_TCP);
        } else {
            port = null;
        }
        return port;
    }

    @Override
    protected int getVpnStatusIcon() {
        return R.drawable.ic_stat_status_icon;
    }

    @Override
    protected void setClientLocation(@Nullable Location location) {
        // For an address starting with "cvn.", the client receives every known address with the
        // chosen one first and the rest in random order. For example, locations A, B and C with B
        // chosen give B followed by A and C shuffled. Any location equal to the chosen one is left
        // out of the rest, so it is not repeated.
        if (location != null && location.getAddress().startsWith("cvn.")) {
            Location[] locations = locationUseCase.getLocations();
            if (locations != null) {
                List<String> addresses = new ArrayList<>();
                for (Location loc : locations) {
                    if (!loc.equals(location)) {
                        addresses.add(loc.getAddress());
                    }
                }
                // Shuffling happens before the chosen address is inserted at index 0, so that
                // address always stays first.
                Collections.shuffle(addresses);

                addresses.add(0, location.getAddress());

                clientUseCase.setAddresses(addresses.toArray(new String[addresses.size()]));

                // Returning here skips the base handling. A null location, a null location list or
                // any other address falls through to super.
                return;
            }
        }
        super.setClientLocation(location);
    }

    @Override
    protected void onAdsConfig(@NonNull UserType userType, @Nullable AdsConfig adsConfig) {
        if (adsConfig != null) {
            // AdMob is initialized only when the networks map has an AD_MOB entry that is actually
            // an AdMobNetwork, and ads are then muted with zero volume. A null config skips all
            // local changes, but super is still called.
            AdNetwork adNetwork = adsConfig.getNetworks() != null
                    ? adsConfig.getNetworks().get(AdNetwork.Type.AD_MOB) : null;
            if (adNetwork instanceof AdMobNetwork) {
                String appId = ((AdMobNetwork) adNetwork).getAppId();
                MobileAds.initialize(this, appId);
                MobileAds.setAppVolume(0f);
                MobileAds.setAppMuted(true);
            }

            // The monitor's interval, cover duration and screen-off behaviour are replaced with
            // each new config.
            adsMonitor.setIntervalMillis(adsConfig.getIntervalMillis());
            adsMonitor.setCoverDurationMillis(adsConfig.getCoverDurationMillis());
            adsMonitor.setShowOnScreenOff(adsConfig.isShowOnScreenOff());
        }
        super.onAdsConfig(userType, adsConfig);
    }

    // private

    private void onTrackingConfig(@NonNull TrackingConfig trackingConfig) {
        FirebaseConfig firebaseConfig = trackingConfig.getFirebaseConfig();
        // Each analytics service is disabled when its sub-config is missing or switched off.
        firebaseAnalyticsUseCase.setEnabled(firebaseConfig != null && firebaseConfig.isEnabled());
        firebaseAnalyticsUseCase.setTags(trackingConfig.getTags());

        GoogleConfig googleConfig = trackingConfig.getGoogleConfig();
        boolean isEnabled = googleConfig != null && googleConfig.isEnabled();
        // When Google tracking is off, both ids are cleared with null and the custom dimension
        // index becomes 0, while the tags are still passed.
        googleAnalyticsUseCase.setAnalyticsId(this, isEnabled ? googleConfig.getAnalyticsId() : null);
        googleAnalyticsUseCase.setReferrerAnalyticsId(this, isEnabled ? googleConfig.getReferrerAnalyticsId() : null);
        googleAnalyticsUseCase.setCustomDimensionTags(isEnabled ? googleConfig.getTagsCustomDimensionIndex() : 0, trackingConfig.getTags());

        FacebookConfig facebookConfig = trackingConfig.getFacebookConfig();
        // The Facebook id is passed only when the service is enabled. It is null both for a
        // disabled service and for an enabled one with no id set, as with AppConfig's defaults.
        String applicationId = facebookConfig != null && facebookConfig.isEnabled() ? facebookConfig.getApplicationId() : null;
        facebookAnalyticsUseCase.setApplicationId(this, applicationId);
    }

}
