/*
 * Global-layout callback that configures and loads one adaptive banner for
 * GreetingCategoryActivity. It raises the activity's adLoaded flag, sets the ad unit id, turns the
 * ad container's width into dp, sets the anchored adaptive size and loads a new AdRequest, in that
 * order. A null adView or adContainerView throws UninitializedPropertyAccessException.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.night.city.photo.frames.GreetingCategoryActivity;
import com.elrotor.night.city.photo.frames.R;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

/**
 * Once the ad container has been laid out, sizes the banner to it and loads an ad.
 */
public final class GreetingCategoryAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GreetingCategoryActivity activity;

    public GreetingCategoryAdLayoutListener(final GreetingCategoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Layout callbacks keep firing; the flag is set before the setup below so only the first
        // pass loads an ad, even if that setup throws.
        if (activity.adLoaded) return;

        activity.adLoaded = true;

        final BaseAdView adView = activity.adView;

        if (adView == null) {

            // Throws UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("adView");

            // Never reached, since the call above always throws.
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
        // Zero means the container is not measured yet; the window width then replaces it below.
        float adWidthPixels = adContainerView.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            final WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
            final Rect bounds = windowMetrics.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");

            // Window bounds are only used as the fallback width; on a measured container they are
            // read but ignored.
            if (adWidthPixels == 0.0f)

                adWidthPixels = bounds.width();

        } else {

            final DisplayMetrics outMetrics = new DisplayMetrics();
            // Below API 30 the display metrics supply the fallback width instead.
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            if (adWidthPixels == 0.0f)

                adWidthPixels = outMetrics.widthPixels;

        }

        final float density = activity.getResources().getDisplayMetrics().density;
        // Example: 720 px at density 2.0 gives 360 dp; a fractional result is truncated by the int
        // cast.
        final int adWidth = (int)(adWidthPixels / density);
        adView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        final BaseAdView adView3 = activity.adView;
        if (adView3 == null) {

            Intrinsics.throwUninitializedPropertyAccessException("adView");
            return;

        }

        adView3.loadAd(new AdRequest.Builder().build());
    }
}
