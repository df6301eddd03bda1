// Test-only placeholder for an Android 16 (API 36) class. Robolectric 4.18.1's WallpaperManager
// shadow names it in method signatures, and SDK 35's android-all lacks it, so without it the shadow
// can't load and no wallpaper can be set under Robolectric. Nothing creates one.
package android.app.wallpaper;

public final class WallpaperDescription {
}
