/*
 * Wraps one interstitial ad, from either AdMob or Facebook Audience Network, behind static methods
 * that share one set of static fields. A caller first picks the network with setAdNetwork, then
 * calls loadAd, which builds the ad for that network, starts loading it and remembers the
 * activity. isAdLoaded reports readiness, and showWaitScreen either shows the ad at once or first
 * opens the spanish wait screen, whose RESULT_OK result handleActivityResult turns into showAd.
 * The listeners add one to a per-day counter in SharedPreferences when the user clicks the ad or
 * leaves the app through it, and getRewardCount reads that counter back.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.sql.Date;

public class lingesan {
    /*
    valores admitidos
    facebook
    admob
     */
    private static String adNetwork;
    private static InterstitialAd admobAd;
    private static AdRequest adRequest;
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static Context appContext;
    /**
     * Counts loadAd calls since the last resetLoadCount; isAdLoaded treats zero as meaning no ad
     * yet, so it returns before touching an ad object.
     */
    private static int loadCount;
    private static Activity currentActivity;
    private static String placeholder;


    /**
     * Lower-cases the name so "AdMob" matches the "admob" case; a null argument throws here. Must
     * run before the other calls: loadAd and isAdLoaded catch the throw from switching on a null
     * adNetwork and do nothing, while showAd lets it reach the caller.
     */
    public static void setAdNetwork(String network) {
        lingesan.adNetwork = network.toLowerCase();
    }

    public static void resetLoadCount() {
        loadCount = 0;
    }
    public static long getRewardCount(final Activity activity) {
        // The key is "relatives" followed by the java.sql.Date text in yyyy-mm-dd form with the
        // dashes removed, so each calendar day has its own counter, which reads 0 until the first
        // increment that day.
        final String day = "relatives" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        final SharedPreferences settings = activity.getSharedPreferences(
                "calculated", Context.MODE_PRIVATE);
        return settings.getLong(day, 0);

    }

    /**
     * Replaces any earlier ad object for the chosen network with a fresh one for the given ad unit
     * or placement id and starts loading it. Loading finishes asynchronously, so callers poll
     * isAdLoaded. An unrecognised network only prints a line, and any exception is caught and
     * printed.
     */
    public static void loadAd(final String placeholder, Activity activity) {
        try {
            currentActivity = activity;
            appContext = activity;
            lingesan.placeholder=placeholder;
            // Incremented before the switch, so it rises even when no network matches or the load
            // throws.
            loadCount++;
            switch (adNetwork) {
                case "admob":
                    admobAd = new InterstitialAd(activity);
                    admobAd.setAdUnitId(placeholder);

                    adRequest = new AdRequest.Builder()
                            .build();
                    admobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            // Shows the numeric AdMob error code in a long toast; appContext is
                            // the activity passed to the latest loadAd.
                            Toast.makeText(appContext, "guns: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Same per-day key as getRewardCount. The counter is read, incremented
                            // and written with apply, which updates memory at once and writes to
                            // disk in the background; a stored 2 becomes 3.
                            final String day = "relatives" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            final SharedPreferences settings = appContext.getSharedPreferences(
                                    "calculated", Context.MODE_PRIVATE);
                            final SharedPreferences.Editor editor = settings.edit();
                            editor.putLong(day, 1 + settings.getLong(day, 0));
                            editor.apply();
                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    admobAd.loadAd(adRequest);
                    break;

                case "facebook":
                    facebookAd = new com.facebook.ads.InterstitialAd(activity, placeholder);
                    // Set a listener to get notified on changes or when the user interact with the ad.
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Toast.makeText(appContext, "guns: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // The Facebook branch counts clicks, while the AdMob branch counts
                            // leaving the app; both feed the same per-day counter.
                            final String day = "relatives" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            final SharedPreferences settings = appContext.getSharedPreferences(
                                    "calculated", Context.MODE_PRIVATE);
                            final SharedPreferences.Editor editor = settings.edit();
                            editor.putLong(day, 1 + settings.getLong(day, 0));
                            editor.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    facebookAd.loadAd();
                    break;
                default:
                    System.out.println("visit");
            }
        } catch (Exception e) {
            System.out.println("bhaumik");
        }
    }

    /**
     * Returns false before the first loadAd, for an unknown network, or when the lookup throws,
     * for example on a null adNetwork or a missing ad object.
     */
    public static boolean isAdLoaded() {
        try {
            if (loadCount == 0) {
                return false;
            }

            switch (adNetwork) {
                case "admob":
                    return admobAd.isLoaded();

                case "facebook":
                    return facebookAd.isAdLoaded();
                default:
                    System.out.println("visit");
            }
        } catch (Exception e) {
            System.out.println("bhaumik");
        }
        return false;
    }

    /**
     * A non-zero waitDuration, in milliseconds, starts spanish with request code 789 from the
     * activity given to loadAd. For example, 3000 shows the wait text for about three seconds
     * before spanish returns RESULT_OK. Zero skips the screen and calls showAd directly.
     */
    public static void showWaitScreen(long waitDuration) {
        try {
            if (waitDuration != 0) {
                Intent intent = new Intent(appContext, spanish.class);
                intent.putExtra("dayada", waitDuration);
                currentActivity.startActivityForResult(intent, 789);
            } else {
                showAd();
            }
        } catch (Exception e) {
            System.out.println("bhaumik occurred");
        }
    }

    /**
     * Only the Facebook ad is destroyed; the AdMob branch does nothing. A null adNetwork is
     * skipped rather than thrown.
     */
    public static void destroyAd() {
        if (adNetwork != null) {
            switch (adNetwork) {
                case "admob":

                    break;

                case "facebook":
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                    break;
                default:
                    System.out.println("concerto");
            }
        }
    }

    /**
     * Shows the ad only for request code 789 with RESULT_OK, the pair spanish returns when its
     * timer ends. Leaving the wait screen with back gives RESULT_CANCELED, so nothing is shown.
     */
    static void handleActivityResult(int requestCode,
                                     int resultCode,
                                     Intent data) {
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Calls show whether or not loading has finished, so callers can check isAdLoaded first. There
     * is no catch here, so a null adNetwork throws to the caller.
     */
    static void showAd() {
        switch (adNetwork) {
            case "admob":
                if (admobAd != null) {
                    admobAd.show();
                }
                break;

            case "facebook":
                if (facebookAd != null) {
                    facebookAd.show();
                }
                break;
            default:
                System.out.println("visit");
        }
    }
}
