package android.app.wallpaper;

/**
 * Test-only stand-in for an Android 16 (SDK 36) class that the SDK 35 framework lacks. Robolectric 4.18.1's
 * wallpaper shadow names it in its method signatures, so without it WallpaperManager cannot be
 * used under Robolectric on SDK 35 (set as wallpaper, SetWallpaperClickListener). Nothing calls it.
 */
public final class WallpaperDescription {
}
