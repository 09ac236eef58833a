/*
 * Sizes and loads a banner ad once the screen has been laid out, for a GreetingActivity when
 * caseIndex is 0 or a StickerActivity for any other value. On a layout pass the listener sets the
 * host's adLoaded flag, gives the host's adView its unit id from resources, derives an adaptive
 * banner size from the width available to the ad and then requests an ad. It reads and writes the
 * host's adView, adContainerView and adLoaded fields, so the views must be assigned before the
 * first layout pass reaches this listener.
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
import com.elrotor.night.city.photo.frames.GreetingActivity;
import com.elrotor.night.city.photo.frames.R;
import com.elrotor.night.city.photo.frames.StickerActivity;

import kotlin.jvm.internal.Intrinsics;

/** Shared banner-ad setup for GreetingActivity and StickerActivity. */
public final class GreetingStickerAdListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Activity whose ad fields are used; the cast in onGlobalLayout throws ClassCastException if
     * its type does not match caseIndex.
     */
    public final AppCompatActivity host;
    /**
     * 0 picks GreetingActivity; every other value picks StickerActivity.
     */
    public final int caseIndex;

    public GreetingStickerAdListener(AppCompatActivity host, int caseIndex) {
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        switch (caseIndex) {
            case 0: { // GreetingActivity
                GreetingActivity ga = (GreetingActivity) host;
                Intrinsics.checkNotNullParameter(ga, "this$0");
                // onGlobalLayout repeats on every layout pass; adLoaded keeps the banner to one
                // setup and load.
                if (ga.adLoaded) return;
                // The flag is set before any view is checked, so if adView or adContainerView is
                // still null the exception leaves adLoaded true and later layout passes do not
                // retry.
                ga.adLoaded = true;
                AdView v = ga.adView;
                if (v == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                // The unit id is set before loadAd below is called.
                v.setAdUnitId(ga.getResources().getString(R.string.admob_banner_id));
                AdView sized = ga.adView;
                if (sized == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                View adContainerView = ga.adContainerView;
                if (adContainerView == null) { Intrinsics.throwUninitializedPropertyAccessException("adContainerView"); throw null; }
                // Container width in pixels; it is 0 if the container has not been measured yet,
                // which is the case the fallbacks below handle.
                float adWidthPixels = adContainerView.getWidth();
                // On API 30 and up the window's current bounds give the fallback width; older
                // releases read the default display's metrics instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics wm = ga.getWindowManager().getCurrentWindowMetrics();
                    Intrinsics.checkNotNullExpressionValue(wm, "getWindowManager().getCurrentWindowMetrics()");
                    Rect bounds = wm.getBounds();
                    Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                    // Replaces the width only when the container reported 0; a measured container
                    // width always wins.
                    if (adWidthPixels == 0.0f) adWidthPixels = bounds.width();
                } else {
                    DisplayMetrics dm = new DisplayMetrics();
                    ga.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    if (adWidthPixels == 0.0f) adWidthPixels = dm.widthPixels;
                }
                // Example: a 1080-pixel width at density 2.75 gives 1080 / 2.75 = 392.7, truncated
                // by the int cast to 392 dp for the size lookup.
                float density = ga.getResources().getDisplayMetrics().density;
                // The size is taken for the orientation current during this pass; because of the
                // adLoaded guard this listener does not recompute it on later passes.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ga, (int) (adWidthPixels / density));
                sized.setAdSize(adSize);
                AdView loader = ga.adView;
                if (loader == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                // A default request with no extra options; this runs at most once per activity
                // instance.
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
            // Same steps as the GreetingActivity branch, using StickerActivity's own adView,
            // adContainerView and adLoaded fields.
            default: { // StickerActivity
                StickerActivity sa = (StickerActivity) host;
                Intrinsics.checkNotNullParameter(sa, "this$0");
                // One-shot guard for StickerActivity, held in adLoaded.
                if (sa.adLoaded) return;
                sa.adLoaded = true;
                AdView v = sa.adView;
                if (v == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                v.setAdUnitId(sa.getResources().getString(R.string.admob_banner_id));
                AdView sized = sa.adView;
                if (sized == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                View adContainerView = sa.adContainerView;
                if (adContainerView == null) { Intrinsics.throwUninitializedPropertyAccessException("adContainerView"); throw null; }
                // Example: a container measured at 720 pixels on a density 2.0 screen gives a 360
                // dp banner, and neither window fallback is used.
                float adWidthPixels = adContainerView.getWidth();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics wm = sa.getWindowManager().getCurrentWindowMetrics();
                    Intrinsics.checkNotNullExpressionValue(wm, "getWindowManager().getCurrentWindowMetrics()");
                    Rect bounds = wm.getBounds();
                    Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                    if (adWidthPixels == 0.0f) adWidthPixels = bounds.width();
                } else {
                    DisplayMetrics dm = new DisplayMetrics();
                    sa.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    if (adWidthPixels == 0.0f) adWidthPixels = dm.widthPixels;
                }
                float density = sa.getResources().getDisplayMetrics().density;
                // The dp width comes from the same pixel-to-dp division as above, with the
                // fractional part dropped.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(sa, (int) (adWidthPixels / density));
                sized.setAdSize(adSize);
                AdView loader = sa.adView;
                if (loader == null) { Intrinsics.throwUninitializedPropertyAccessException("adView"); throw null; }
                loader.loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }
}
