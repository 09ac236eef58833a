package app.ui.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.elrotor.night.city.photo.frames.PhotoFrameActivity;
import com.elrotor.night.city.photo.frames.R;

/**
 * Sizes and loads the adaptive banner once the layout has run, when the container width is known.
 */
public final class AdBannerLayoutListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoFrameActivity activity;
    @Override
    public final void onGlobalLayout() {
        int value = PhotoFrameActivity.defaultIndex;
        PhotoFrameActivity frameActivity = this.activity;
        j8.e_2.e(frameActivity, "this$0");
        // the banner is set up only while the flag is still unset
        if (!frameActivity.busy) {
            frameActivity.busy = true;
            q3.i_2 adBannerView = frameActivity.adView;
            if (adBannerView == null) {
                j8.e_2.g("adView");
                throw null;
            }
            adBannerView.setAdUnitId(frameActivity.getResources().getString(R.string.admob_banner_id));
            q3.i_2 adBannerView2 = frameActivity.adView;
            if (adBannerView2 == null) {
                j8.e_2.g("adView");
                throw null;
            }
            View view_adContainerView = frameActivity.adContainerView;
            if (view_adContainerView == null) {
                j8.e_2.g("adContainerView");
                throw null;
            }
            // The width is in pixels; if the container is not yet measured (0), the window or
            // display width is used instead.
            float width = view_adContainerView.getWidth();
            // Newer releases read the window bounds; older ones fall back to the deprecated
            // display metrics.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                WindowMetrics currentWindowMetrics = frameActivity.getWindowManager().getCurrentWindowMetrics();
                j8.e_2.d(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                Rect bounds = currentWindowMetrics.getBounds();
                j8.e_2.d(bounds, "windowMetrics.bounds");
                boolean zero = width == 0.0f;
                if (zero) {
                    width = bounds.width();
                }
            } else {
                DisplayMetrics outMetrics = new DisplayMetrics();
                frameActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                boolean zero2 = width == 0.0f;
                if (zero2) {
                    width = outMetrics.widthPixels;
                }
            }
            // The size is converted to dp before it is passed; for example, 1080 px at density
            // 2.75 gives 392 dp.
            adBannerView2.setAdSize(q3.f_2.a(frameActivity, (int) (width / frameActivity.getResources().getDisplayMetrics().density)));
            q3.i_2 adBannerView3 = frameActivity.adView;
            if (adBannerView3 == null) {
                j8.e_2.g("adView");
                throw null;
            }
            q3.e_2.a_2 builder = new q3.e_2.a_2();
            // The request is sent only after the unit id and size are set.
            adBannerView3.a(new q3.e_2(builder));
        }
    }
    public AdBannerLayoutListener3(PhotoFrameActivity activity) {
        this.activity = activity;
    }
}
