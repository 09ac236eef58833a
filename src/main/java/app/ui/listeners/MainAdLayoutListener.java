/*
 * Global-layout callback that sets up and loads one adaptive banner for MainActivity: adLoaded
 * flag first, then ad unit id, container width to dp, anchored adaptive size, and finally loadAd
 * with a fresh AdRequest. The activity's adView and adContainerView must be set before layout; a
 * null in either throws UninitializedPropertyAccessException out of the callback.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.night.city.photo.frames.MainActivity;
import com.elrotor.night.city.photo.frames.R;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

/**
 * Once the ad container has been laid out, sizes the banner to it and loads an ad.
 */
public final class MainAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;

    public MainAdLayoutListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The listener stays registered, so this flag, raised before any setup step, keeps later
        // layout passes from loading again, even when setup fails.
        if (activity.adLoaded) return;

        activity.adLoaded = true;

        final BaseAdView adView = activity.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            // Unreachable: throwUninitializedPropertyAccessException always throws.
            return;
        }
        adView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));

        final BaseAdView adView2 = activity.adView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            return;
        }

        final View adContainerView = activity.adContainerView;
        if (adContainerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            return;
        }

        // A 0 width means the container has no measured size yet and is replaced by the window
        // width below.
        float adWidthPixels = adContainerView.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
            final Rect bounds = windowMetrics.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
            // On API 30 and later the fallback is the current window bounds.
            if (adWidthPixels == 0.0f) adWidthPixels = bounds.width();
        } else {
            final DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            if (adWidthPixels == 0.0f) adWidthPixels = outMetrics.widthPixels;
        }

        final float density = activity.getResources().getDisplayMetrics().density;
        // Example: a 1080 px container at density 3.0 gives exactly 360 dp; 1000 px would give
        // 333.3, truncated to 333.
        final int adWidth    = (int)(adWidthPixels / density);
        adView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));

        final BaseAdView adView3 = activity.adView;
        if (adView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            return;
        }


        adView3.loadAd(new AdRequest.Builder().build());
    }
}
