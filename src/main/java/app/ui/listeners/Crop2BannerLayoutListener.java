/*
 * Configures and loads the Crop2Activity banner ad once, from inside a global layout callback. The
 * first call sets the activity's adLoaded flag, takes the ad unit id from string resources, sizes
 * an anchored adaptive banner from the container width in dp, and then requests an ad. Later
 * layout passes return at once. The activity's adView and adContainer must be assigned before the
 * first layout pass, or the call throws UninitializedPropertyAccessException.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.night.city.photo.frames.Crop2Activity;
import com.elrotor.night.city.photo.frames.R;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class Crop2BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Crop2Activity activity;

    public Crop2BannerLayoutListener(Crop2Activity crop2Activity) {
        this.activity = crop2Activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Throws NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.adLoaded) {
            return;
        }
        // The flag is set before any other work, so a layout pass caused by the ad view itself
        // returns early. If a step below throws, the banner still stays marked as loaded.
        activity.adLoaded = true;
        BaseAdView adBannerView = activity.adView;
        if (adBannerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        adBannerView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
        BaseAdView adBannerView2 = activity.adView;
        if (adBannerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        View view = activity.adContainer;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            throw null;
        }
        // Fall back to the screen width while the container is not laid out yet
        float adWidth = view.getWidth();
        // On API 30 and up the window bounds come from WindowMetrics; older releases read the
        // default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
            Rect bounds = currentWindowMetrics.getBounds();
            Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
            if (adWidth == 0.0f) {
                adWidth = bounds.width();
            }
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            if (adWidth == 0.0f) {
                adWidth = outMetrics.widthPixels;
            }
        }
        // The pixel width is divided by screen density and truncated to whole dp. For example,
        // 1080 px at density 2.75 gives 392.7, which is passed as 392.
        adBannerView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidth / activity.getResources().getDisplayMetrics().density)));
        BaseAdView adBannerView3 = activity.adView;
        if (adBannerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        // The unit id and size are both set above before loadAd, as the Mobile Ads SDK requires.
        adBannerView3.loadAd(new AdRequest.Builder().build());
    }
}
