// Stand-in for Facebook Audience Network's InterstitialAd (an ad service, not served here). No ad
// is fetched: a load with a placement id reports the ad loaded, one without reports an AdError.
// Showing a loaded ad displays it once; destroy drops it. The listener stays reachable, so a run
// can play the user's click.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public InterstitialAdListener getAdListener() {
        return adListener;
    }

    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            adListener.onAdLoaded(this);
        } else {
            adListener.onError(this, new AdError("No placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            adListener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        loaded = false;
        adListener = null;
    }
}
