/*
 * Tests kristin, the gallery screen, with native graphics so drawables decode to real pixels; a
 * shown image is identified by comparing its top-left pixel with that of the decoded resource. The
 * tests cover thumbnails and preview, setting through WallpaperManager, downloading into the
 * public Downloads folder with a MediaStore insert, sharing through a FileProvider chooser,
 * replaying the waiting action after a permission result, and the configuration: defaults written
 * at launch, an empty remote node filled and read back, a stored remote configuration overwriting
 * the preferences, and a toast when Play services are absent.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery screen's jobs: browse, set, download, share, permissions and configuration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KristinTest {
    /**
     * Granted through the application shadow so the permission check passes at click time and no
     * request is made.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void reset() {
        App.reset();
    }

    private static int pixelOf(int drawable) {
        // Reads pixel (0,0) of the decoded resource as a fingerprint to match against what an
        // ImageView shows; this needs the NATIVE graphics mode.
        return BitmapFactory.decodeResource(App.app().getResources(), drawable).getPixel(0, 0);
    }

    private static int pixelShown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static File download(String name) {
        // Expected download path: the public Downloads folder, then the R.string.motions value,
        // "_", the wallpaper name and ".jpg".
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                App.app().getString(R.string.motions) + "_" + name + ".jpg");
    }

    @Test
    public void galleryShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() throws Exception {
        kristin activity = App.launch();
        Resources res = activity.getResources();
        Gallery gallery = activity.findViewById(R.id.shashikiran);
        String[] thumbnails = res.getStringArray(R.array.locking);
        assertEquals(thumbnails.length, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView item = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            // Each thumbnail array entry names a drawable, resolved by getIdentifier in this
            // package.
            int thumbnail = res.getIdentifier(thumbnails[i], "drawable", activity.getPackageName());
            assertEquals(pixelOf(thumbnail), pixelShown(item));
        }
        // Passing null waits for the first decoded preview, which is sunrise.
        ImageView preview = App.awaitPreview(activity, null);
        assertEquals(pixelOf(R.drawable.sunrise), pixelShown(preview));

        gallery.setSelection(1);
        // Selecting position 1 starts a new decode; passing the current drawable makes the wait
        // end only when it is replaced, here by forest.
        App.awaitPreview(activity, preview.getDrawable());
        assertEquals(pixelOf(R.drawable.forest), pixelShown(preview));
    }

    @Test
    public void setButtonSetsTheWallpaperAndConfirms() {
        kristin activity = App.launch();
        activity.findViewById(R.id.circulated).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // The shadow keeps the system-flag bitmap, whose top-left pixel must match sunrise.
        assertEquals(pixelOf(R.drawable.sunrise), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        campuses confirmation = App.follow(activity, campuses.class);
        assertEquals("Your wallpaper is set successfully.",
                ((TextView) confirmation.findViewById(R.id.nuisance)).getText().toString());
        // One set stores 1 under both "carlisle" and "collects".
        assertEquals(1, App.prefs().getLong("carlisle", 0));
        assertEquals(1, App.prefs().getLong("collects", 0));
    }

    @Test
    public void downloadButtonCopiesTheWallpaperAndRegistersIt() throws Exception {
        shadowOf(App.app()).grantPermissions(STORAGE);
        kristin activity = App.launch();
        activity.findViewById(R.id.feeds).performClick();
        // The first confirmation is followed before the second click, so the queue holds only one
        // campuses intent at a time.
        campuses confirmation = App.follow(activity, campuses.class);
        // A second download of the same wallpaper replaces the file.
        activity.findViewById(R.id.feeds).performClick();

        File file = download("sunrise");
        // The file's bytes equal the raw resource, so the drawable is copied rather than
        // re-encoded.
        assertArrayEquals(activity.getResources().openRawResource(R.drawable.sunrise).readAllBytes(),
                Files.readAllBytes(file.toPath()));
        // The first insert registers the file in MediaStore's external images with its absolute
        // path and the image/jpeg type.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(file.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("image/jpeg", row.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Your wallpaper is downloaded as Download/" + activity.getString(R.string.motions) + "_sunrise.jpg",
                ((TextView) confirmation.findViewById(R.id.nuisance)).getText().toString());
    }

    @Test
    public void shareButtonOffersTheWallpaperThroughTheFileProvider() {
        shadowOf(App.app()).grantPermissions(STORAGE);
        kristin activity = App.launch();
        activity.findViewById(R.id.bridge).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose an app", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.calrotec.wallpaper.beautifulbackground/shared_images/image.png", send.getData().toString());
        assertEquals("image/png", send.getType());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void grantedPermissionReplaysTheWaitingActionAndDeniedDoesNothing() {
        kristin activity = App.launch();
        // Without the permission, the download click only requests WRITE_EXTERNAL_STORAGE and
        // waits.
        activity.findViewById(R.id.feeds).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Cleared so the denied result is checked against an empty queue.
        shadowOf(activity).clearNextStartedActivities();
        // 101 is the request code kristin uses; a denial writes no file and starts no screen.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(download("sunrise").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(App.app()).grantPermissions(STORAGE);
        // Once granted, the same result replays the waiting download, which writes the file and
        // opens campuses.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(download("sunrise").exists());
        App.follow(activity, campuses.class);

        shadowOf(App.app()).denyPermissions(STORAGE);
        activity.findViewById(R.id.bridge).performClick();
        shadowOf(activity).clearNextStartedActivities();
        // A share clicked while denied becomes the waiting action, so a granted result replays the
        // share and fires the chooser.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void launchWritesTheLocalDefaults() {
        kristin activity = App.launch();
        SharedPreferences prefs = App.prefs();
        // Each preference key gets its local default from a string resource; numeric defaults are
        // parsed from strings before comparison.
        assertEquals(activity.getString(R.string.patent), prefs.getString("fritz", null));
        assertEquals(activity.getString(R.string.peterson), prefs.getString("dispute", null));
        assertEquals(Long.parseLong(activity.getString(R.string.oracle)), prefs.getLong("driven", -1));
        assertEquals(Long.parseLong(activity.getString(R.string.impacts)), prefs.getLong("fitness", -1));
        assertEquals(Long.parseLong(activity.getString(R.string.empires)), prefs.getLong("antigens", -1));
        assertEquals(Long.parseLong(activity.getString(R.string.incredible)), prefs.getLong("cnet", -1));
        assertEquals(activity.getString(R.string.adams), prefs.getString("fabulous", null));
        assertEquals(activity.getString(R.string.make), prefs.getString("paranormal", null));
        assertEquals(activity.getString(R.string.dhanesh), prefs.getString("celeb", null));
        assertEquals(activity.getString(R.string.mileage), prefs.getString("wrought", null));
        long dense = prefs.getLong("dense", -1);
        // The launch may replace "dense" with 0, so either 0 or the R.string.rasbihari value is
        // accepted.
        assertTrue(dense == 0 || dense == Long.parseLong(activity.getString(R.string.rasbihari)));
    }

    @Test
    public void emptyRemoteNodeIsFilledWithTheDefaultsAndReadBackNextLaunch() {
        // Play services are present but no remote configuration is stored, since reset emptied the
        // node.
        App.install("com.google.android.gms");
        App.launch();
        edith[] stored = new edith[1];
        FirebaseDatabase.getInstance().getReference(App.node()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The assertions that follow read this result straight after registering, so they
                // depend on the listener having already been called.
                stored[0] = snapshot.getValue(edith.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        assertEquals(App.app().getString(R.string.peterson), stored[0].mound);
        assertEquals(App.app().getString(R.string.mileage), stored[0].cascade);
        // "remover" is 0 after the launch that filled the node and 1 after the next launch, which
        // reads the stored values back.
        assertEquals(0, App.prefs().getLong("remover", 0));

        App.launch();
        assertEquals(1, App.prefs().getLong("remover", 0));
    }

    @Test
    public void storedRemoteConfigurationOverwritesThePreferences() {
        // Network "facebook", "dense" 4 and "fitness" 7 differ from the defaults, so each must
        // come from the remote node.
        App.storeRemote(App.remote("facebook", 4, 7));
        App.launch();
        SharedPreferences prefs = App.prefs();
        assertEquals("facebook", prefs.getString("fritz", null));
        assertEquals("remote-unit", prefs.getString("dispute", null));
        assertEquals(4, prefs.getLong("dense", 0));
        assertEquals(7, prefs.getLong("fitness", 0));
        assertEquals("1500,2500", prefs.getString("wrought", null));
    }

    @Test
    public void withoutPlayServicesTheLaunchToastsSofas() {
        // Without Play services installed the launch shows the toast "sofas".
        App.launch();
        assertEquals("sofas", ShadowToast.getTextOfLatestToast());
    }
}
