/*
 * Configures and loads the photo frame screen's adaptive banner once, on the first global layout
 * pass after the listener is attached. The activity's adLoaded flag guards the work, and the
 * container's measured width sets the banner width. The window width stands in when the container
 * has not been measured yet.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.night.city.photo.frames.PhotoFrameActivity;
import com.elrotor.night.city.photo.frames.R;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class PhotoFrameBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoFrameActivity activity;
    @Override
    public final void onGlobalLayout() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // the banner is set up only while the flag is still unset
        if (!activity.adLoaded) {
            // The flag is set before any view access, so later layout passes return at once; if a
            // view below is unset, the exception escapes and the banner is never retried.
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
            View adContainerView = activity.adContainerView;
            if (adContainerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            }
            // Width in pixels; it reads 0 when the container has not been laid out, and the
            // branches below replace that with the full window width.
            float width = adContainerView.getWidth();
            // Above API 29 the window bounds come from WindowMetrics, while older releases fill a
            // DisplayMetrics from the default display; either source is used only when width is 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Rect bounds = currentWindowMetrics.getBounds();
                Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                if (width == 0.0f) {
                    width = bounds.width();
                }
            } else {
                DisplayMetrics outMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                if (width == 0.0f) {
                    width = outMetrics.widthPixels;
                }
            }
            // Pixels become dp because the adaptive size takes dp: 1080 px at density 2.75 gives
            // 392.7, truncated to 392.
            adBannerView2.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / activity.getResources().getDisplayMetrics().density)));
            BaseAdView adBannerView3 = activity.adView;
            if (adBannerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            adBannerView3.loadAd(new AdRequest.Builder().build());
        }
    }
    public PhotoFrameBannerLayoutListener(PhotoFrameActivity activity) {
        this.activity = activity;
    }
}
