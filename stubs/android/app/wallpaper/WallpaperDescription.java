/*
 * Stand-in, for the tests only: an empty android.app.wallpaper.WallpaperDescription. The SDK 35
 * android-all jar lacks this SDK 36 class, which Robolectric 4.18.1's wallpaper shadow names in
 * its fields and methods; without it every WallpaperManager call dies with NoClassDefFoundError.
 */
package android.app.wallpaper;

/**
 * Has no members, unlike the platform class, which is Parcelable and has a Builder; only the type
 * name resolves here.
 */
public final class WallpaperDescription {
}
