/*
 * Checks lingesan's interstitial under Robolectric through its static state. Each test stores a
 * remote configuration with App.storeRemote and launches kristin, which reads that configuration
 * and loads the ad; the test then reaches lingesan's private static ad fields by reflection to
 * inspect or drive the loaded ad. The tests cover which network and unit the launch loads, the
 * spanish wait screen (its request code, delay and result), ad clicks counted per day, and how
 * five counted clicks stop loading and showing.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** lingesan's interstitial: loading, the wait screen, showing, the daily cap. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void reset() {
        // The remote node and lingesan's load count outlive a test in the same process, so without
        // this a previous test's configuration or count would change what this launch loads.
        App.reset();
    }

    /**
     * Reflection on the private static field that the last AdMob load filled, so it is only
     * meaningful after a launch with the "admob" network.
     */
    private static InterstitialAd admobAd() {
        return ReflectionHelpers.getStaticField(lingesan.class, "admobAd");
    }

    private static com.facebook.ads.InterstitialAd facebookAd() {
        return ReflectionHelpers.getStaticField(lingesan.class, "facebookAd");
    }

    @Test
    public void launchLoadsTheInterstitialOfTheConfiguredNetworkAndUnit() {
        // With a "fitness" of 100 the launch loads the ad but starts no wait screen, so the later
        // next-started check sees only what showWaitScreen(0) does.
        App.storeRemote(App.remote("admob", 2, 100));
        kristin activity = App.launch();
        assertTrue(lingesan.isAdLoaded());
        // App.remote sets the unit to "remote-unit", so a match proves the unit came from the
        // remote configuration and not from the local string resources.
        assertEquals("remote-unit", admobAd().getAdUnitId());
        // A zero wait shows the ad at once.
        lingesan.showWaitScreen(0);
        // After the zero wait the AdMob ad is no longer loaded, and no spanish screen was started.
        assertFalse(admobAd().isLoaded());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Switching the stored network to "facebook" and building a second kristin makes its
        // launch load into lingesan's Facebook field instead.
        App.storeRemote(App.remote("facebook", 2, 100));
        ActivityController<kristin> gallery = Robolectric.buildActivity(kristin.class).setup();
        com.facebook.ads.InterstitialAd ad = facebookAd();
        assertTrue(ad.isAdLoaded());
        assertEquals("remote-unit", ad.getPlacementId());
        // Destroying the second kristin destroys the Facebook ad, which then reports as not
        // loaded.
        gallery.destroy();
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void everyFitnessThBindWaitsThenShowsTheAd() {
        // A "fitness" of 1 makes this launch itself start the wait screen, unlike the launches
        // with 100.
        App.storeRemote(App.remote("facebook", 2, 1));
        kristin activity = App.launch();

        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(spanish.class.getName(), wait.intent.getComponent().getClassName());
        // 789 is the request code lingesan uses, so the gallery's result handler can recognise the
        // wait screen's result.
        assertEquals(789, wait.requestCode);
        // The delay is 1500, the first value of App.remote's cascade "1500,2500"; the reward
        // button in campuses uses the second.
        assertEquals(1500, wait.intent.getLongExtra("dayada", 0));
        assertEquals(1, App.prefs().getLong("cages", 0));
        assertTrue(lingesan.isAdLoaded());

        // Builds the wait screen from the intent the gallery fired, lets the main looper run its
        // 1500 ms delay, then hands the screen's own result code and intent back to the gallery;
        // that result is what shows the ad, so it is no longer loaded afterwards.
        spanish screen = Robolectric.buildActivity(spanish.class, wait.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shadowOf(activity).receiveResult(wait.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertFalse(lingesan.isAdLoaded());
    }

    @Test
    public void waitScreenShowsItsMessageAndReturnsOkAfterTheWait() {
        App.storeRemote(App.remote("admob", 2, 100));
        kristin activity = App.launch();
        lingesan.showWaitScreen(2000);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;

        spanish screen = Robolectric.buildActivity(spanish.class, intent).setup().get();
        // The wait screen's content root is a ViewGroup whose first child is the message TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", ((TextView) root.getChildAt(0)).getText().toString());
        // Checked at 1000 ms and again at 2000 ms: the screen stays open half-way and finishes
        // with RESULT_OK once the full delay has passed, so the delay is taken in milliseconds
        // from setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void adClicksCountTodayAndTheFifthStopsTheAds() {
        App.storeRemote(App.remote("admob", 2, 100));
        kristin activity = App.launch();
        for (int click = 0; click < 4; click++) {
            // Four AdMob clicks, each reported through onAdLeftApplication.
            admobAd().getAdListener().onAdLeftApplication();
        }
        App.storeRemote(App.remote("facebook", 2, 100));
        App.launch();
        // A Facebook click adds the fifth, so both networks' listeners feed one counter.
        facebookAd().getAdListener().onAdClicked(facebookAd());
        // The key is "relatives" plus today's date as yyyyMMdd in the "calculated" preferences; a
        // new day reads a different key and starts from zero.
        String today = "relatives" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        assertEquals(5, activity.getSharedPreferences("calculated", 0).getLong(today, 0));
        assertEquals(5, lingesan.getRewardCount(activity));

        // With five clicks counted, even a "fitness" of 1 loads no ad and starts no wait screen.
        App.storeRemote(App.remote("admob", 2, 1));
        kristin capped = App.launch();
        assertFalse(lingesan.isAdLoaded());
        assertNull(shadowOf(capped).getNextStartedActivity());
        // The set button opens campuses; its reward button then finishes the screen without
        // starting a wait screen, since no ad is loaded.
        capped.findViewById(R.id.circulated).performClick();
        campuses confirmation = App.follow(capped, campuses.class);
        confirmation.findViewById(R.id.gould).performClick();
        assertNull(shadowOf(confirmation).getNextStartedActivity());
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void unknownOrUnsetNetworkLoadsAndShowsNothing() {
        // Built but not created: the activity serves only as the Context that loadAd needs.
        kristin activity = Robolectric.buildActivity(kristin.class).get();
        // Forces the network to null by reflection; loadAd and destroyAd must then do nothing and
        // not throw.
        ReflectionHelpers.setStaticField(lingesan.class, "adNetwork", null);
        lingesan.loadAd("unit", activity);
        assertFalse(lingesan.isAdLoaded());
        lingesan.destroyAd();

        lingesan.setAdNetwork("unknown");
        lingesan.loadAd("unit", activity);
        assertFalse(lingesan.isAdLoaded());
        lingesan.showWaitScreen(0);

        // "AdMob" in mixed case still loads, whereas the configuration elsewhere uses "admob", so
        // the network name is matched without regard to case.
        lingesan.setAdNetwork("AdMob");
        lingesan.loadAd("unit", activity);
        assertTrue(lingesan.isAdLoaded());
    }
}
