/*
 * Inflates a shimmer placeholder layout and checks that its circular image and two text views
 * exist before wrapping the root. The children it finds are not kept. The binding stores only the
 * ShimmerFrameLayout root, and puts it in both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerContent;

    @NonNull
    public final ShimmerFrameLayout shimmerRoot;

    @NonNull
    public static ShimmerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The layout is inflated without attaching, even when viewGroup is given, so the caller
        // must add getRoot() itself.
        View inflate = layoutInflater.inflate(2131624015, viewGroup, false);
        // i always holds the id being checked, so the exception names the lookup that failed. If
        // the first two views are found and the third is missing, i is the third id.
        int i = 2131427524;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(inflate, 2131427524);
        if (circleImageView != null) {
            i = 2131427525;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131427525);
            if (textView != null) {
                i = 2131427531;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131427531);
                if (textView2 != null) {
                    // The inflated root must be a ShimmerFrameLayout. The same object becomes both
                    // shimmerRoot and shimmerContent.
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) inflate;
                    return new ShimmerBinding(shimmerFrameLayout, shimmerFrameLayout);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ShimmerBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout2) {
        this.shimmerRoot = shimmerFrameLayout;
        this.shimmerContent = shimmerFrameLayout2;
    }



    @NonNull
    @Override
    public View getRoot() {
        return shimmerRoot;
    }
}
