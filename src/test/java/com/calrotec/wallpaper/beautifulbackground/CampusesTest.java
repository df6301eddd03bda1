/*
 * Tests campuses, the screen that kristin starts after a wallpaper is set or downloaded. Each test
 * launches kristin and clicks its set button to get the real confirmation intent, so campuses
 * reads counts that real sets stored in the app preferences. The tests check the message, image
 * and buttons shown, what the primary button opens as sets accumulate, the rating layout and its
 * limit of three showings, closing on a later resume, and how a rating and the reward button
 * interact with lingesan's interstitial.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** campuses, the confirmation/rating screen that setting or downloading a wallpaper opens. */
@RunWith(RobolectricTestRunner.class)
public class CampusesTest {
    private static final String LISTING = "https://play.google.com/store/apps/details?id=";

    @Before
    public void reset() {
        App.reset();
    }

    /** Sets the selected wallpaper from the gallery and returns the confirmation intent it fires. */
    private static Intent setWallpaper(kristin gallery) {
        // Each click stores one more set, so how many times this runs before building campuses
        // decides which branch the primary button takes.
        gallery.findViewById(R.id.circulated).performClick();
        return shadowOf(gallery).getNextStartedActivity();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    private static int imageOf(Activity screen) {
        // getCreatedFromResId gives the drawable resource the rating image was built from, so
        // images are compared by resource id, not by pixels.
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void confirmationShowsTheMessageTheRatingImageAndBothButtons() {
        kristin gallery = App.launch();
        gallery.findViewById(R.id.circulated).performClick();
        campuses screen = App.follow(gallery, campuses.class);

        assertEquals("Your wallpaper is set successfully.", ((TextView) screen.findViewById(R.id.nuisance)).getText().toString());
        // With no remote configuration stored, the default image is bluetooth, the primary and
        // reward buttons are visible and the close control plotting is gone.
        assertEquals(R.drawable.bluetooth, imageOf(screen));
        assertEquals(View.VISIBLE, visibility(screen, R.id.minerals));
        assertEquals(View.VISIBLE, visibility(screen, R.id.gould));
        assertEquals(View.GONE, visibility(screen, R.id.plotting));
    }

    @Test
    public void primaryButtonRatesThenOpensTheDeveloperPageOrMoreApps() {
        kristin gallery = App.launch();
        campuses first = Robolectric.buildActivity(campuses.class, setWallpaper(gallery)).setup().get();
        first.findViewById(R.id.minerals).performClick();
        // The first primary click opens the app's own listing, stores 1 under "haarith" and
        // finishes the screen.
        assertEquals(LISTING + gallery.getPackageName(), shadowOf(first).getNextStartedActivity().getDataString());
        assertEquals(1, App.prefs().getLong("haarith", 0));
        assertTrue(first.isFinishing());

        // "paranormal" both: an even count of sets and downloads opens the developer page.
        campuses second = Robolectric.buildActivity(campuses.class, setWallpaper(gallery)).setup().get();
        second.findViewById(R.id.minerals).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=" + gallery.getString(R.string.dhanesh),
                shadowOf(second).getNextStartedActivity().getDataString());

        // The third set's primary click opens workflow instead of a store page.
        campuses third = Robolectric.buildActivity(campuses.class, setWallpaper(gallery)).setup().get();
        third.findViewById(R.id.minerals).performClick();
        assertEquals(workflow.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeListingOpensInThePlayStoreAppWhenInstalled() {
        App.installStore();
        kristin gallery = App.launch();
        campuses screen = Robolectric.buildActivity(campuses.class, setWallpaper(gallery)).setup().get();
        screen.findViewById(R.id.minerals).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals("market://details?id=" + gallery.getPackageName(), store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void screenClosesOnTheSecondResume() {
        kristin gallery = App.launch();
        ActivityController<campuses> screen = Robolectric.buildActivity(campuses.class, setWallpaper(gallery)).setup();
        assertFalse(screen.get().isFinishing());
        // The setup resume leaves the screen open; pausing and resuming once more finishes it.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void ratingLayoutCentresThePrimaryButtonWithCloseAndStopsAfterThree() {
        // A "dense" of 0 selects the rating layout checked below.
        App.storeRemote(App.remote("admob", 0, 100));
        kristin gallery = App.launch();
        setWallpaper(gallery);
        // Two sets are made, and the intent from the second is reused for all four screens built
        // below.
        Intent confirmation = setWallpaper(gallery);
        for (int shown = 1; shown <= 3; shown++) {
            campuses screen = Robolectric.buildActivity(campuses.class, confirmation).setup().get();
            assertEquals(View.GONE, visibility(screen, R.id.gould));
            assertEquals(View.VISIBLE, visibility(screen, R.id.plotting));
            // In the rating layout the primary button is centred in its parent rather than aligned
            // to the right, the reward button is gone and the close control is shown.
            int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.minerals).getLayoutParams()).getRules();
            assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
            assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
            // Each showing of the rating layout adds one under "chinthanaichelvan", so the loop
            // proves exactly one count per screen.
            assertEquals(shown, App.prefs().getLong("chinthanaichelvan", 0));
            screen.findViewById(R.id.plotting).performClick();
            assertTrue(screen.isFinishing());
        }
        // After three showings the fourth screen falls back to the normal layout: pharmacies image
        // and reward button visible again.
        campuses fourth = Robolectric.buildActivity(campuses.class, confirmation).setup().get();
        assertEquals(R.drawable.pharmacies, imageOf(fourth));
        assertEquals(View.VISIBLE, visibility(fourth, R.id.gould));
    }

    @Test
    public void rewardButtonWaitsThenShowsTheAdAndClosesOnTheThirdResume() {
        App.storeRemote(App.remote("admob", 2, 100));
        kristin gallery = App.launch();
        ActivityController<campuses> controller = Robolectric.buildActivity(campuses.class, setWallpaper(gallery)).setup();
        campuses screen = controller.get();
        screen.findViewById(R.id.gould).performClick();

        ShadowActivity.IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(spanish.class.getName(), wait.intent.getComponent().getClassName());
        // The reward button's wait is 2500, the second cascade value, and the click stores 1 under
        // "inventor".
        assertEquals(2500, wait.intent.getLongExtra("dayada", 0));
        assertEquals(1, App.prefs().getLong("inventor", 0));
        // Simulates the wait screen returning RESULT_OK; that shows the ad, so it is no longer
        // loaded.
        shadowOf(screen).receiveResult(wait.intent, Activity.RESULT_OK, new Intent());
        assertFalse(lingesan.isAdLoaded());

        // With the ad shown, the second resume keeps the screen open and the third closes it, one
        // resume later than without an ad.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterARatingNeitherTheGalleryNorTheRewardButtonShowsAnAd() {
        App.storeRemote(App.remote("admob", 2, 100));
        kristin gallery = App.launch();
        campuses rating = Robolectric.buildActivity(campuses.class, setWallpaper(gallery)).setup().get();
        // Rating through the primary button opens the listing and stores the rating.
        rating.findViewById(R.id.minerals).performClick();
        assertEquals(LISTING + gallery.getPackageName(), shadowOf(rating).getNextStartedActivity().getDataString());

        // After a rating, a "fitness" of 1 still loads the ad but the launch starts no wait
        // screen.
        App.storeRemote(App.remote("admob", 2, 1));
        kristin rated = App.launch();
        assertTrue(lingesan.isAdLoaded());
        assertNull(shadowOf(rated).getNextStartedActivity());
        campuses screen = Robolectric.buildActivity(campuses.class, setWallpaper(rated)).setup().get();
        // After a rating the reward button starts nothing and just finishes the screen.
        screen.findViewById(R.id.gould).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
