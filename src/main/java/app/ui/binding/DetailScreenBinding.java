/*
 * Holds eleven already-found views of a detail screen in public final fields, together with the
 * FrameLayout that contains them. It has no bind method, so whoever builds it must locate every
 * view and pass them to the constructor in the declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.views.GifView;

/**
 * A view binding for the detailed UI.
 */
@SuppressWarnings("D")
public final class DetailScreenBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final GifView gifView;
    @NonNull public final TextView descriptionText;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView footerText;

    /**
     * Assigns each argument to the field of the same name with no lookup or presence check; since
     * four parameters are TextViews, passing them in the wrong position compiles and goes
     * unnoticed.
     */
    public DetailScreenBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView,
            @NonNull FrameLayout frameContainer,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull LinearLayout contentLayout, @NonNull GifView gifView, @NonNull TextView descriptionText,
            @NonNull ImageView iconImage, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.gifView = gifView;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }

    /**
     * Returns the FrameLayout given as rootView, the outermost view of the binding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
