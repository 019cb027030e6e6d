package com.selrorex.app.view;

import static com.selrorex.app.TestServer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.lib_vpn.VpnState;
import com.android.vending.billing.InAppBilling;
import com.google.android.gms.ads.AdView;
import com.selrorex.app.R;
import com.selrorex.app.TestServer;
import com.selrorex.app.VpnApplication;
import com.selrorex.arch.Provider;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.ads.AdMobNetwork;
import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.ads.IAdsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Rate;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.ConfigLocalRepository;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.RemoveTimerPurchaseView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Play Store page that a YES rating opens; two tests compare it with the data of the
     * activity started.
     */
    private static final String STORE_PAGE = "market://details?id=us.unbounded.vpn_private.nobi";

    private final VpnApplication app = (VpnApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        start(DATA);
    }

    @After
    public void stopSelling() {
        // The on-sale products in InAppBilling are static, so without this a product sold in one
        // test would keep billing supported in the next.
        InAppBilling.clear();
    }

    /**
     * Advances the main looper's clock by the duration and runs every task due by then;
     * Duration.ZERO runs only tasks already due.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static ListView locations(MainActivity activity) {
        return dialog(activity, "dialog_location").getDialog().findViewById(R.id.lv_locations);
    }

    /**
     * Asks the adapter for a fresh row without a recycled view, so the row shows the adapter's
     * current text and checked state.
     */
    private static CheckedTextView row(ListView list, int position) {
        return (CheckedTextView) list.getAdapter().getView(position, null, list);
    }

    private static void pick(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle(Duration.ZERO);
    }

    @Test
    public void launcherStartShowsTheFreeScreenUnderTheToolbar() throws Exception {
        MainActivity activity = launch();
        assertEquals("Free VPN", text(activity, R.id.toolbar_title));
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Disconnected", text(activity, R.id.tv_status));
        assertNotNull(activity.findViewById(R.id.btn_renew_timer));
    }

    @Test
    public void remoteDataArrivesAndATrialUserGetsTheTrialScreenWithAllLocations() throws Exception {
        MainActivity activity = launch();
        // The share text comes from the server, so the test waits until the localized string
        // starts with it.
        waitFor(() -> app.getLocalizationString("share_text").startsWith("Stay private"));
        // A new repository over the same preferences file reads the config back from storage, so
        // this checks what was persisted, not only what is in memory.
        Config stored = new ConfigLocalRepository(new Crypt(), app.getSharedPreferences(
                app.getPackageName() + "_config", Context.MODE_PRIVATE)).getConfig();
        assertEquals("admob-banner-id", ((AdMobNetwork) stored.getAdsConfig().getNetworks()
                .get(AdNetwork.Type.AD_MOB)).getBannerId());
        // StandInServer answers the path /trial with trial.json from the data folder; the test
        // then waits for the trial fragment.
        Provider.get(UserUseCase.class).update("https://accounts-server.example/trial");
        waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_main") instanceof MainTrialFragment);
        assertNull(Provider.get(IAdsUseCase.class).getBannerAdView());
        click(activity, R.id.btn_location);
        // Six rows for the trial user, against three for the free user in
        // pickedLocationIsCheckedAndItsAddressesReachTheClient.
        assertEquals(6, locations(activity).getAdapter().getCount());
    }

    @Test
    public void connectShowsItsStatesAndDisconnectIsConfirmed() throws Exception {
        MainActivity activity = launch();
        // A plain performClick with no idle leaves the stub's posted Connected state queued, so
        // Connecting can still be seen.
        activity.findViewById(R.id.btn_connect).performClick();
        assertEquals("Connecting…", text(activity, R.id.tv_status));
        // Makes the pending commit of the connecting dialog take effect so findFragmentByTag can
        // see it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(dialog(activity, "dialog_connecting"));
        // Five seconds of looper time runs the stub's Connected post and matches the 5 connected
        // seconds asserted after the disconnect.
        idle(Duration.ofSeconds(5));
        assertEquals("Connected", text(activity, R.id.tv_status));
        assertNull(dialog(activity, "dialog_connecting"));
        NotificationManager notifications =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        click(activity, R.id.btn_connect);
        // Clicking connect while connected asks for confirmation instead of disconnecting at once.
        clickPositive(activity, "dialog_disconnect");
        assertEquals("Disconnected", text(activity, R.id.tv_status));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(5, Provider.get(IApplicationUseCase.class).getTotalConnectedTimeSeconds());
        // With null addresses the VpnClient stub counts zero servers and sets NotInitializedError,
        // a VpnState.Error, which shows as Connection error.
        Provider.get(VpnClientUseCase.class).setAddresses(null);
        click(activity, R.id.btn_connect);
        assertEquals("Connection error", text(activity, R.id.tv_status));
    }

    @Test
    public void settingsServeTheNextConnectAndOneClickConnectsOnLaunch() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        // The menu click only records the intent; building SettingsActivity with it gives the
        // preference fragment at android.R.id.content.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PreferenceFragment settings = (PreferenceFragment) Robolectric
                .buildActivity(SettingsActivity.class, intent).setup().get()
                .getFragmentManager().findFragmentById(android.R.id.content);
        ((CheckBoxPreference) settings.findPreference("one_click_connect")).setChecked(true);
        ((ListPreference) settings.findPreference("protocol")).setValue("TCP");
        ((ListPreference) settings.findPreference("vpn_client_type")).setValue("OPEN_VPN");
        // A second launch with one-click connect on connects with no click; the waits in launch
        // idle the looper, letting the stub's Connected post run.
        assertEquals("Connected", text(launch(), R.id.tv_status));
        // The VpnClient stub logs port and protocol on connect, and logs a byte count only when a
        // profile stream is passed, so these check that TCP on port 591 and a profile reached it.
        assertTrue(logs("VpnClient").contains("port 591, TCP"));
        assertTrue(logs("VpnClient").contains(" bytes"));
    }

    @Test
    public void freeSessionCountsDownRenewsAndEndsWithThePremiumOffer() throws Exception {
        // A product on sale makes the billing stub report support.
        InAppBilling.sell("premium", "4.99", "USD");
        MainActivity activity = launch();
        click(activity, R.id.btn_connect);
        assertEquals("00:30:00", text(activity, R.id.tv_session_timer));
        idle(Duration.ofSeconds(61));
        // 30:00 minus the 61 seconds idled gives 28:59.
        assertEquals("00:28:59", text(activity, R.id.tv_session_timer));
        click(activity, R.id.btn_renew_timer);
        assertEquals("00:30:00", text(activity, R.id.tv_session_timer));
        // Thirty minutes after the renewal the free session ends.
        idle(Duration.ofMinutes(30));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_session_timer).getVisibility());
        assertEquals("Your free 30-minute session has ended.", text(activity, R.id.tv_status));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_premium_account).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_options).getVisibility());
    }

    @Test
    public void removeTimerSharesTheAppLinkWithTheEncryptedReferrer() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> app.getLocalizationString("share_text").startsWith("Stay"));
        click(activity, R.id.btn_remove_timer);
        clickPositive(activity, "dialog_remove_timer_referrer");
        // The share is started as a chooser that carries the share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Stay private with this free VPN:\n\n"));
        Uri link = Uri.parse(text.substring(text.indexOf("https://")));
        assertEquals("us.unbounded.vpn_private.nobi", link.getQueryParameter("id"));
        // The referrer parameter, decrypted with a new Crypt, must give back the device id.
        assertEquals(app.getAppDeviceId(), new Crypt().decrypt(link.getQueryParameter("referrer")));
    }

    @Test
    public void premiumMenuBuysTheSubscriptionAndReportsThePurchase() throws Exception {
        InAppBilling.sell("premium", "4.99", "USD");
        MainActivity activity = launch();
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menu_premium_account).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_premium_account);
        idle(Duration.ZERO);
        clickPositive(activity, "dialog_premium");
        // Confirming starts the purchase for result with request code 101; the result fed back
        // carries the stub's purchase data with the device id as payload.
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, buy.requestCode);
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK,
                InAppBilling.getResultIntent("premium", app.getAppDeviceId()));
        // The purchase event is logged later, hence the wait; price=4.99 is the price given to
        // sell above.
        waitFor(() -> logs("FirebaseAnalytics").contains("premium_premium_purchased"));
        assertTrue(logs("FirebaseAnalytics").contains("price=4.99"));
    }

    @Test
    public void unsupportedBillingStartsNoFlowAndACancelOpensTheReferrerFlow() throws Exception {
        MainActivity activity = launch();
        // Nothing is on sale here, so billing is unsupported: the call without a product gives
        // false, and the one with remove_timer gives true but starts no purchase.
        assertFalse(activity.onShowView(RemoveTimerPurchaseView.class));
        assertTrue(activity.onShowView(RemoveTimerPurchaseView.class, "remove_timer"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // A cancelled result for request code 1001 must log the cancel event and open the referrer
        // dialog.
        activity.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        idle(Duration.ZERO);
        assertTrue(logs("FirebaseAnalytics").contains("event remove_timer_purchase_canceled"));
        assertNotNull(dialog(activity, "dialog_remove_timer_referrer"));
    }

    @Test
    public void configTurnsOnItsTrackersAndAdsAndTheBannerShows() throws Exception {
        MainActivity activity = launch();
        // Three consecutive MobileAds log lines: the config's app id, volume 0 and muted, in that
        // order.
        assertTrue(logs("MobileAds").contains("initialize admob-app-id\nvolume 0.0\nmuted true"));
        FrameLayout banner = (FrameLayout) activity.findViewById(R.id.banner_content);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        Provider.get(EventUseCase.class).event(Event.disconnect);
        assertTrue(logs("FirebaseAnalytics").contains("event disconnect"));
        // The disconnect event reaches Firebase but not the Google Analytics tracker.
        assertFalse(logs("Tracker").contains("disconnect"));
    }

    @Test
    public void pickedLocationIsCheckedAndItsAddressesReachTheClient() throws Exception {
        MainActivity activity = launch();
        // A one-element array lets the lambda store the latest state.
        VpnState[] state = new VpnState[1];
        Provider.get(VpnClientUseCase.class).subscribe(s -> state[0] = s);
        click(activity, R.id.btn_location);
        pick(locations(activity), 2);
        click(activity, R.id.btn_connect);
        // The stub connects to the first address it gets, so the picked location sent
        // de.vpn.example, a single address per the log below.
        assertEquals("de.vpn.example", ((VpnState.Connected) state[0]).getAddress());
        assertTrue(logs("VpnClient").contains("connect 1 addresses"));
        Provider.get(EventUseCase.class).event(Event.disconnect);
        click(activity, R.id.btn_location);
        ListView list = locations(activity);
        // The free user sees three rows: Optimal location first, and the earlier pick, row 2,
        // still checked.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Optimal location", row(list, 0).getText().toString());
        assertTrue(row(list, 2).isChecked());
        pick(list, 0);
        click(activity, R.id.btn_connect);
        // Optimal location sends all three addresses, the first being cvn.vpn.example.
        assertEquals("cvn.vpn.example", ((VpnState.Connected) state[0]).getAddress());
        assertTrue(logs("VpnClient").contains("connect 3 addresses"));
    }

    @Test
    public void addMoreLocationsThenRateUnlocksTheFullList() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_location);
        View dialog = dialog(activity, "dialog_location").getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.btn_add_more_locations).performClick();
        idle(Duration.ZERO);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_rate_view).getVisibility());
        assertEquals(6, locations(activity).getAdapter().getCount());
        assertEquals("RATE US TO UNLOCK ALL 5 LOCATIONS",
                ((android.widget.TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_location_rate).performClick();
        idle(Duration.ZERO);
        assertEquals(Rate.YES, Provider.get(IApplicationUseCase.class).getRate());
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(logs("FirebaseAnalytics").contains("event RATE_YES_SELECTED"));
        click(activity, R.id.btn_location);
        assertEquals(6, locations(activity).getAdapter().getCount());
    }

    @Test
    public void rateDialogAfterTheFirstConnectionAsksOnce() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_connect);
        // The first connection shows the rate dialog; after a YES answer, a later connection shows
        // none.
        clickPositive(activity, "dialog_rate");
        assertEquals(Rate.YES, Provider.get(IApplicationUseCase.class).getRate());
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        Provider.get(EventUseCase.class).event(Event.disconnect);
        click(activity, R.id.btn_connect);
        assertNull(dialog(activity, "dialog_rate"));
    }
}
