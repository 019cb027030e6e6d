/*
 * Network entry whose fields Gson fills from the config JSON; AdsUseCase reads bannerId from it to
 * create banners.
 */
package com.selrorex.model.ads;

public final class AdMobNetwork extends AdNetwork {

    private String appId;
    private String bannerId;

    public String getAppId() {
        return appId;
    }

    public String getBannerId() {
        return bannerId;
    }
}
