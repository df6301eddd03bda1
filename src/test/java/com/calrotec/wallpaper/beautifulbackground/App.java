package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app as Robolectric runs it: its launch, the screens it opens, its stores. */
final class App {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getString(R.string.reverted), Context.MODE_PRIVATE);
    }

    static String node() {
        return "VC" + app().getString(R.string.reverted);
    }

    /**
     * Empties what the process keeps between tests: the remote node, lingesan's loads and
     * FileProvider's roots, which name the cache folder of the test that first shared.
     */
    static void reset() {
        FirebaseDatabase.getInstance().getReference(node()).setValue(null);
        lingesan.resetLoadCount();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Installs the Play Store app as the handler of market:// links. */
    static void installStore() {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.StoreActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /** A remote configuration that keeps "dense" whatever the launch draws (driven 100). */
    static edith remote(String network, long dense, long fitness) {
        edith config = new edith();
        config.bees = network;
        config.mound = "remote-unit";
        config.sung = 100;
        config.recycled = dense;
        config.hulk = fitness;
        config.attempting = 3;
        config.bookmark = 1;
        config.lionel = "RATE";
        config.arnesh = "both";
        config.horrible = "Calrotec";
        config.cascade = "1500,2500";
        return config;
    }

    /** Play services present and the configuration stored remotely before the launch. */
    static void storeRemote(edith config) {
        install("com.google.android.gms");
        FirebaseDatabase.getInstance().getReference(node()).setValue(config);
    }

    static kristin launch() {
        return Robolectric.buildActivity(kristin.class).setup().get();
    }

    /** Builds and resumes the screen that {@code from} started next, from the intent it fired. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The preview is decoded by an AsyncTask: idles the main looper until a new one lands. */
    static ImageView awaitPreview(kristin activity, Drawable before) throws InterruptedException {
        ImageView preview = activity.findViewById(R.id.relying);
        for (int i = 0; i < 250 && preview.getDrawable() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return preview;
    }
}
