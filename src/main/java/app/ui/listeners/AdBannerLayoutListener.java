/*
 * Global-layout callback that configures and loads one adaptive banner for whichever activity it
 * was built with. Both branches follow the same order: raise the host's adLoaded flag, set the ad
 * unit id from resources, measure the ad container, turn its width into density-independent
 * pixels, set the anchored adaptive size, then load a fresh AdRequest. The host's adView and
 * adContainerView fields are shared state read here; a null in either throws
 * UninitializedPropertyAccessException out of the callback.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.night.city.photo.frames.AlbumActivity;
import com.elrotor.night.city.photo.frames.FrameCategoryActivity;
import com.elrotor.night.city.photo.frames.R;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sizes and loads the adaptive banner once the ad container has been laid out.
 * Mode 0 serves AlbumActivity, any other mode FrameCategoryActivity.
 */
public final class AdBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Must match the host's real class, or the cast in onGlobalLayout throws ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity host;

    public AdBannerLayoutListener(final AppCompatActivity host, final int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onGlobalLayout() {
        if (mode == 0) {
            final AlbumActivity album = (AlbumActivity) host;
            Intrinsics.checkNotNullParameter(album, "this$0");

            // The listener never removes itself, so it runs on every layout pass; this flag, set
            // before any other step, limits the work to the first pass, even if a later step
            // throws.
            if (!album.adLoaded) {
                album.adLoaded = true;

                BaseAdView adBannerView = album.adView;
                if (adBannerView != null) {
                    // Set before loadAd, which needs an ad unit id; the value comes from the
                    // admob_banner_id string resource.
                    adBannerView.setAdUnitId(album.getResources().getString(R.string.admob_banner_id));
                    BaseAdView adBannerView2 = album.adView;
                    if (adBannerView2 != null) {
                        View view = album.adContainerView;
                        if (view != null) {
                            // Container width in pixels; it is 0 when the container has not been
                            // measured yet, which is the case the window-width fallbacks below
                            // cover.
                            float adWidthPixels = view.getWidth();
                            // API 30 is the first level with getCurrentWindowMetrics.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                WindowMetrics windowMetrics = album.getWindowManager().getCurrentWindowMetrics();
                                Intrinsics.checkNotNullExpressionValue(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                                Rect bounds = windowMetrics.getBounds();
                                Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");

                                // Bounds are fetched on every call but used only when the
                                // container reports zero width; then the whole window width stands
                                // in.
                                if (adWidthPixels == 0.0f) {
                                    adWidthPixels = (float) bounds.width();
                                }
                            } else {
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                // Before API 30 the same fallback comes from the default display's
                                // metrics, filled into outMetrics.
                                album.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                                if (adWidthPixels == 0.0f) {
                                    adWidthPixels = (float) outMetrics.widthPixels;
                                }
                            }

                            float density = album.getResources().getDisplayMetrics().density;
                            // Pixels to dp, truncated by the int cast: a 1080 px container at
                            // density 2.75 gives 392.7, so 392 dp is requested.
                            int adWidth = (int) (adWidthPixels / density);
                            // The adaptive size is derived from the dp width and the current
                            // orientation, and is set before loadAd.
                            adBannerView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(album, adWidth));

                            final BaseAdView adView2 = album.adView;
                            if (adView2 != null) {
                                adView2.loadAd(new AdRequest.Builder().build());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adView");
                                // throwUninitializedPropertyAccessException throws; with no catch here
                                // it escapes the layout callback.
                                throw null;
                            }

                        } else {
                            // Reached when the container view is null; adLoaded is already true at
                            // this point, so later layout passes will not try again.
                            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adView");
                    throw null;
                }
            }
        } else {
            // Every mode other than 0, negative values included, lands here and repeats the album
            // steps against FrameCategoryActivity fields.
            final FrameCategoryActivity frame = (FrameCategoryActivity) host;
            Intrinsics.checkNotNullParameter(frame, "this$0");

            if (!frame.adLoaded) {
                // Same once-only gate as the album branch, kept on the FrameCategoryActivity
                // instance.
                frame.adLoaded = true;

                BaseAdView adBannerView = frame.adView;
                if (adBannerView != null) {
                    adBannerView.setAdUnitId(frame.getResources().getString(R.string.admob_banner_id));
                    BaseAdView adBannerView2 = frame.adView;
                    if (adBannerView2 != null) {
                        View view = frame.adContainerView;
                        if (view != null) {
                            // Example: an unmeasured container reports 0, so below the window
                            // width replaces it; a 1440 px window at density 3.5 yields 411.4,
                            // truncated to 411 dp.
                            float adWidthPixels = view.getWidth();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                WindowMetrics windowMetrics = frame.getWindowManager().getCurrentWindowMetrics();
                                Intrinsics.checkNotNullExpressionValue(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                                Rect bounds = windowMetrics.getBounds();
                                Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");

                                if (adWidthPixels == 0.0f) {
                                    adWidthPixels = (float) bounds.width();
                                }
                            } else {
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                frame.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

                                if (adWidthPixels == 0.0f) {
                                    adWidthPixels = (float) outMetrics.widthPixels;
                                }
                            }

                            float density = frame.getResources().getDisplayMetrics().density;
                            int adWidth = (int) (adWidthPixels / density);
                            adBannerView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(frame, adWidth));

                            final BaseAdView adView2 = frame.adView;
                            if (adView2 != null) {
                                adView2.loadAd(new AdRequest.Builder().build());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adView");
                                throw null;
                            }

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adView");
                    throw null;
                }
            }
        }
    }
}
