/*
 * Starts the app the way a launcher would: resolves the manifest's MAIN/LAUNCHER activity through
 * the package manager rather than naming it, builds and resumes it, waits for its preview to
 * decode, then draws the window's decor view into an ARGB bitmap and writes it as a PNG under
 * target.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README: mvn -q test -Dtest=Start): Robolectric, as the host, resolves the
 * manifest's MAIN/LAUNCHER activity, builds and resumes it, and writes its window to
 * target/kristin.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching activity, so the manifest must declare at least one launcher
        // activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> launcherClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // The cast assumes the launcher activity is kristin; the preview is awaited so the capture
        // shows the decoded wallpaper.
        App.awaitPreview((kristin) activity, null);
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The file is named after the text following the last dot of the activity's class name.
        File png = new File("target", info.activityInfo.name.substring(info.activityInfo.name.lastIndexOf('.') + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + "; its screen is in " + png.getAbsolutePath());
    }
}
