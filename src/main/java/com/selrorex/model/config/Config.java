/*
 * Gson-mapped app configuration: domains, user service domain, tracking, session timer, locations,
 * ads and the premium product id. The arrays and trackingConfig start non-null, so a default
 * Config is usable. Gson keeps those defaults only when the JSON leaves a field out; an explicit
 * null replaces them. The other fields stay null unless the JSON or a setter fills them.
 */
package com.selrorex.model.config;

import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.application.Location;
import com.selrorex.model.timer.SessionTimerConfig;

public class Config {

    private String[] domains = new String[0];
    private String userServiceDomain;
    private TrackingConfig trackingConfig = new TrackingConfig();
    private SessionTimerConfig sessionTimerConfig;
    private Location[] locations = new Location[0];
    private Location[] fullLocations = new Location[0];
    private AdsConfig adsConfig;
    private String premiumProductId;

    public String[] getDomains() {
        return domains;
    }

    public void setDomains(String[] domains) {
        this.domains = domains;
    }

    public String getUserServiceDomain() {
        return userServiceDomain;
    }

    public void setUserServiceDomain(String userServiceDomain) {
        this.userServiceDomain = userServiceDomain;
    }

    public TrackingConfig getTrackingConfig() {
        return trackingConfig;
    }

    public SessionTimerConfig getSessionTimerConfig() {
        return sessionTimerConfig;
    }

    public void setSessionTimerConfig(SessionTimerConfig sessionTimerConfig) {
        this.sessionTimerConfig = sessionTimerConfig;
    }

    public Location[] getLocations() {
        return locations;
    }

    public Location[] getFullLocations() {
        return fullLocations;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public String getPremiumProductId() {
        return premiumProductId;
    }
}
