/*
 * Builds the app's default Config: one settings domain, the user service domain, tracking with
 * Firebase and Google switched on and Facebook off, and a session timer bound to the
 * RemoveTimerFlow the caller passes. VpnApplication hands an instance of it to ConfigUseCase and
 * reads the two port constants back when it builds OpenVPN connections.
 */
package com.selrorex.app;

import android.support.annotation.NonNull;

import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.FacebookConfig;
import com.selrorex.model.config.FirebaseConfig;
import com.selrorex.model.config.GoogleConfig;
import com.selrorex.model.timer.SessionTimerConfig;

public final class AppConfig extends Config {

    /**
     * Read by VpnApplication.getVpnClientPort: Protocol.UDP selects 1195, and any other protocol
     * selects 591.
     */
    public static final String PORT_OPEN_VPN_UDP = "1195";
    public static final String PORT_OPEN_VPN_TCP = "591";

    public AppConfig(@NonNull RemoveTimerFlow removeTimerFlow) {
        setDomains(new String[]{
                "https://settings-server.example"
        });

        setUserServiceDomain("https://accounts-server.example");

        getTrackingConfig().setFirebaseConfig(new FirebaseConfig());
        getTrackingConfig().getFirebaseConfig().setEnabled(true);

        getTrackingConfig().setGoogleConfig(new GoogleConfig());
        getTrackingConfig().getGoogleConfig().setEnabled(true);
        getTrackingConfig().getGoogleConfig().setAnalyticsId("YOUR_GOOGLE_ANALYTICS_ID");

        getTrackingConfig().setFacebookConfig(new FacebookConfig());
        getTrackingConfig().getFacebookConfig().setEnabled(false);
        getTrackingConfig().getFacebookConfig().setApplicationId(null);

        setSessionTimerConfig(new SessionTimerConfig(true, removeTimerFlow));
    }
}
