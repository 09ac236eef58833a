/*
 * Layout callback that runs the banner setup for SecondActivity once: raise adLoaded, set the ad
 * unit id, size the banner from the container width in dp, then load a fresh AdRequest. adView and
 * adContainerView on the activity are read several times; each read is null-checked and a null
 * throws UninitializedPropertyAccessException.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.night.city.photo.frames.R;
import com.elrotor.night.city.photo.frames.SecondActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

/**
 * Once the ad container has been laid out, sizes the banner to it and loads an ad.
 */
public final class SecondActivityAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final SecondActivity activity;

    public SecondActivityAdLayoutListener(final SecondActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Every later layout pass returns here; the flag is raised before setup, so a failed setup
        // is not retried.
        if (activity.adLoaded) return;

        activity.adLoaded = true;

        final BaseAdView adView = activity.adView;
        if (adView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            // Not reached; the call above always throws.
            return;
        }

        adView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));

        final BaseAdView adView2 = activity.adView;
        if (adView2 == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            return;
        }

        final View adContainerView = activity.adContainerView;
        if (adContainerView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            return;
        }

        // 0 when the container is not measured yet, in which case the window width is used.
        float adWidthPixels = adContainerView.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            final WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(windowMetrics, "getWindowManager().getCurrentWindowMetrics()");
            final Rect bounds = windowMetrics.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");

            // Window bounds are read on API 30 and later but matter only for that zero-width case.
            if (adWidthPixels == 0.0f)
                adWidthPixels = bounds.width();
        }
        else
        {
            final DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            if (adWidthPixels == 0.0f)
                adWidthPixels = outMetrics.widthPixels;
        }

        final float density = activity.getResources().getDisplayMetrics().density;
        // Example: a 1200 px container at density 2.5 gives 480 dp; the int cast drops any
        // fraction.
        final int adWidth    = (int)(adWidthPixels / density);
        // The anchored adaptive size depends on the dp width and current orientation and is set
        // before loadAd.
        adView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));

        final BaseAdView adView3 = activity.adView;
        if (adView3 == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            return;
        }

        adView3.loadAd(new AdRequest.Builder().build());
    }
}
