/*
 * Groups three per-service tracking configs with a tags string. Each sub-config starts as null and
 * is replaced as a whole through its setter, so callers must null-check what the getters return.
 * The tags field has only a getter and stays null unless something else fills it.
 */
package com.selrorex.model.config;

public final class TrackingConfig {

    private FirebaseConfig firebaseConfig;
    private GoogleConfig googleConfig;
    private FacebookConfig facebookConfig;
    /**
     * No setter here; read only through getTags.
     */
    private String tags;

    public FirebaseConfig getFirebaseConfig() {
        return firebaseConfig;
    }

    public void setFirebaseConfig(FirebaseConfig firebaseConfig) {
        this.firebaseConfig = firebaseConfig;
    }

    public GoogleConfig getGoogleConfig() {
        return googleConfig;
    }

    public void setGoogleConfig(GoogleConfig googleConfig) {
        this.googleConfig = googleConfig;
    }

    public FacebookConfig getFacebookConfig() {
        return facebookConfig;
    }

    public void setFacebookConfig(FacebookConfig facebookConfig) {
        this.facebookConfig = facebookConfig;
    }

    public String getTags() {
        return tags;
    }
}
