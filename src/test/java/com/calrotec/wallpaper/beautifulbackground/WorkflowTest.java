/*
 * Reaches workflow the way a user does, through kristin's set button and campuses' primary button,
 * then checks its eight listings, its close control and its share menu. The store links are
 * compared as built from string resources.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** workflow, the "more apps" screen that campuses opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
    /**
     * Each row holds a title TextView id, its expected string, the button id and the string
     * holding the package id that the button appends to the listing URL.
     */
    private static final int[][] LISTINGS = {
            {R.id.loose, R.string.chrysler, R.id.obstetrics, R.string.determines},
            {R.id.ramkishore, R.string.booster, R.id.buddhapriya, R.string.summarized},
            {R.id.skipped, R.string.settings, R.id.whales, R.string.explored},
            {R.id.breast, R.string.ordinator, R.id.foley, R.string.shri},
            {R.id.biochem, R.string.massage, R.id.inflatable, R.string.education},
            {R.id.indirectly, R.string.rudolph, R.id.jalendra, R.string.cunningham},
            {R.id.struct, R.string.ronald, R.id.gafur, R.string.willow},
            {R.id.kavi, R.string.palash, R.id.amer, R.string.cracker}};

    @Before
    public void reset() {
        App.reset();
    }

    /** workflow as campuses opens it: after a third set wallpaper, from the primary button. */
    private static workflow open() {
        kristin gallery = App.launch();
        // All three sets happen first, so every confirmation already sees a count of three.
        for (int set = 0; set < 3; set++) {
            gallery.findViewById(R.id.circulated).performClick();
        }
        campuses screen = App.follow(gallery, campuses.class);
        screen.findViewById(R.id.minerals).performClick();
        // The first confirmation's click rates and opens the app's listing; that intent is
        // discarded so the next follow reads the second confirmation.
        shadowOf(screen).getNextStartedActivity();
        screen = App.follow(gallery, campuses.class);
        screen.findViewById(R.id.minerals).performClick();
        // After the rating, the second confirmation's primary button opens workflow.
        return App.follow(screen, workflow.class);
    }

    @Test
    public void moreAppsShowsEightListingsEachOpeningItsStorePage() {
        workflow screen = open();
        for (int[] listing : LISTINGS) {
            assertEquals(screen.getString(listing[1]), ((TextView) screen.findViewById(listing[0])).getText().toString());
            screen.findViewById(listing[2]).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + screen.getString(listing[3]),
                    shadowOf(screen).getNextStartedActivity().getDataString());
        }
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.mainLL)).getChildAt(0);
        ViewGroup column = (ViewGroup) scroll.getChildAt(0);
        // The close control is the last child of the scroll view's column; clicking it finishes
        // the screen.
        column.getChildAt(column.getChildCount() - 1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareMenuSendsTheStoreLinkAsText() {
        workflow screen = open();
        // clickMenuItem returns true when the activity handled the item; the shared text uses an
        // http listing URL, not https.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
