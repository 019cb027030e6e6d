/*
 * Robolectric tests that pin app rules on the running application. Per client type, OpenVPN gets a
 * port for each protocol and a profile, while IPsec gets neither. Language and location codes map
 * to display names or pass through unchanged. Event names gain an id part only when an id is
 * given.
 */
package com.selrorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.analytics.Event;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.user.UserType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Robolectric builds the application from the manifest, so this cast requires VpnApplication
     * to be the application class declared there.
     */
    private final VpnApplication app = (VpnApplication) RuntimeEnvironment.getApplication();

    @Test
    public void openVpnTakesTheProfileAndThePortOfItsProtocolAndIpSecNeither() {
        // Ports come back as strings and differ between UDP and TCP.
        assertEquals("1195", app.getVpnClientPort(UserType.FREE, VpnClientType.OPEN_VPN, Protocol.UDP));
        assertEquals("591", app.getVpnClientPort(UserType.FREE, VpnClientType.OPEN_VPN, Protocol.TCP));
        // IPsec gets no port for UDP.
        assertNull(app.getVpnClientPort(UserType.FREE, VpnClientType.IPSEC, Protocol.UDP));
        assertNotNull(app.getVpnClientProfile(UserType.FREE, VpnClientType.OPEN_VPN));
        assertNull(app.getVpnClientProfile(UserType.FREE, VpnClientType.IPSEC));
    }

    @Test
    public void textsNameLanguagesAndCountriesAndKeepUnknownCodes() {
        Resources resources = app.getResources();
        assertEquals("Hebrew", Texts.getLanguageName(resources, "iw"));
        // A code without a mapping comes back unchanged, in the case it was given.
        assertEquals("ko", Texts.getLanguageName(resources, "ko"));
        assertEquals("United Kingdom", Texts.getLocationName(resources, "UK"));
        assertEquals("us", Texts.getLocationName(resources, "us"));
        // The empty code is named as the optimal location.
        assertEquals("Optimal location", Texts.getLocationName(resources, ""));
    }

    @Test
    public void eventFormatAddsTheIdOnlyWhenThereIsOne() {
        assertEquals("premium_monthly_show", Event.format("premium%s_show", "monthly"));
        // An empty or null id also drops the separator, so no doubled underscore appears.
        assertEquals("premium_show", Event.format("premium%s_show", ""));
        assertEquals("premium_show", Event.format("premium%s_show", null));
    }
}
