/*
 * Click listener bound to one FrameCategory; a click checks the adapter and category are non-null,
 * then passes the category to the adapter navigator's onCategoryClick.
 */
package app.ui.listeners;

import android.view.View;

import com.elrotor.night.city.photo.frames.GreetingCategoryAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class GreetingCategoryClickListener implements View.OnClickListener
{
    public final FrameCategory category;

    public final GreetingCategoryAdapter  host;

    public GreetingCategoryClickListener(final GreetingCategoryAdapter host, final FrameCategory category)
    {
        this.host        = host;
        this.category    = category;
    }

    @Override
    public void onClick(final View v)
    {
        Intrinsics.checkNotNullParameter(host, "this$0");
        // A null category throws here, before the navigator is called.
        Intrinsics.checkNotNullParameter(category, "$category");

        host.navigator.onCategoryClick(category);
    }


}
