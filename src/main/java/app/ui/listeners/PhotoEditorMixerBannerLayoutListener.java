/*
 * Sets up a single adaptive banner ad after layout for a PhotoEditorActivity when caseIndex is 0
 * or a PhotoMixerActivity for any other value. Each layout pass checks the host's adLoaded flag,
 * and only the first one sets the ad unit id, computes the banner width in dp from the ad
 * container or the window, applies the matching adaptive size and requests an ad. Nothing here is
 * caught, so a missing adView or adContainerView throws out of the layout callback.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elrotor.night.city.photo.frames.PhotoEditorActivity;
import com.elrotor.night.city.photo.frames.PhotoMixerActivity;
import com.elrotor.night.city.photo.frames.R;

import kotlin.jvm.internal.Intrinsics;

/** Sets up the adaptive banner ad once, after layout, for PhotoEditorActivity and PhotoMixerActivity. */
public final class PhotoEditorMixerBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Activity that owns the ad views and flag; the cast throws ClassCastException if its type
     * does not match caseIndex.
     */
    public final AppCompatActivity host;
    /**
     * 0 picks PhotoEditorActivity; every other value picks PhotoMixerActivity.
     */
    public final int caseIndex;

    public PhotoEditorMixerBannerLayoutListener(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        switch (caseIndex) {
            case 0: { // PhotoEditorActivity
                PhotoEditorActivity pea = (PhotoEditorActivity) host;
                Intrinsics.checkNotNullParameter(pea, "this$0");
                // Layout passes repeat, so the flag is checked before any other work and only the
                // first pass configures the ad.
                if (pea.adLoaded) return;
                // Set before the null checks below; if a view is missing, the exception leaves the
                // flag true and no later pass retries.
                pea.adLoaded = true;
                AdView v = pea.adView;
                if (v == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                // The unit id is applied before the size and before loadAd.
                v.setAdUnitId(pea.getResources().getString(R.string.admob_banner_id));
                AdView sized = pea.adView;
                if (sized == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                View adContainerView = pea.adContainerView;
                if (adContainerView == null) { Intrinsics.throwUninitializedPropertyAccessException("adContainerView"); throw null; }
                // Container width in pixels; it is 0 before the container is measured, which
                // triggers the fallbacks below.
                float adWidthPixels = adContainerView.getWidth();
                // API 30 and up take the fallback from the current window bounds; older releases
                // use the default display's metrics.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics wm = pea.getWindowManager().getCurrentWindowMetrics();
                    Intrinsics.checkNotNullExpressionValue(wm, "getWindowManager().getCurrentWindowMetrics()");
                    Rect bounds = wm.getBounds();
                    Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                    // Only a zero container width is replaced, so a measured width is always kept.
                    if (adWidthPixels == 0.0f) adWidthPixels = bounds.width();
                } else {
                    DisplayMetrics dm = new DisplayMetrics();
                    pea.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    if (adWidthPixels == 0.0f) adWidthPixels = dm.widthPixels;
                }
                float density = pea.getResources().getDisplayMetrics().density;
                // Example: a 1440-pixel width at density 3.5 gives 1440 / 3.5 = 411.4, cast down
                // to 411 dp.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(pea, (int) (adWidthPixels / density));
                sized.setAdSize(adSize);
                AdView loader = pea.adView;
                if (loader == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                // A default request with no extra options, sent at most once per activity
                // instance.
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
            default: { // PhotoMixerActivity
                PhotoMixerActivity pma = (PhotoMixerActivity) host;
                Intrinsics.checkNotNullParameter(pma, "this$0");
                // Same one-shot guard as above, kept in the PhotoMixerActivity field adLoaded.
                if (pma.adLoaded) return;
                pma.adLoaded = true;
                AdView v = pma.adView;
                if (v == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                v.setAdUnitId(pma.getResources().getString(R.string.admob_banner_id));
                AdView sized = pma.adView;
                if (sized == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                View adContainerView = pma.adContainerView;
                if (adContainerView == null) { Intrinsics.throwUninitializedPropertyAccessException("adContainerView"); throw null; }
                // Same width source and fallbacks as the PhotoEditorActivity branch, read from
                // PhotoMixerActivity's own adContainerView.
                float adWidthPixels = adContainerView.getWidth();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics wm = pma.getWindowManager().getCurrentWindowMetrics();
                    Intrinsics.checkNotNullExpressionValue(wm, "getWindowManager().getCurrentWindowMetrics()");
                    Rect bounds = wm.getBounds();
                    Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                    if (adWidthPixels == 0.0f) adWidthPixels = bounds.width();
                } else {
                    DisplayMetrics dm = new DisplayMetrics();
                    pma.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    if (adWidthPixels == 0.0f) adWidthPixels = dm.widthPixels;
                }
                float density = pma.getResources().getDisplayMetrics().density;
                // Example: 1080 pixels at density 3.0 gives exactly 360 dp, so nothing is lost to
                // the int cast.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(pma, (int) (adWidthPixels / density));
                sized.setAdSize(adSize);
                AdView loader = pma.adView;
                if (loader == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }
}
