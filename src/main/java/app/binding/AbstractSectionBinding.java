/*
 * Declares the view holder for a settings layout that uses Android data binding. A subclass looks
 * up ten child views and passes them to the constructor with the data-binding component and the
 * root, and each view is stored in a public final field. The static inflate methods inflate
 * R.layout.fragment_premium_settings through ViewDataBinding.inflateInternal and return the
 * resulting binding. The short overload forwards DataBindingUtil's default component. No variables
 * are declared here, so any rebinding logic comes from a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galleren.android.R;

public abstract class AbstractSectionBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below, matching the 0 passed to the superclass: this layout
     * registers no observable local fields for change tracking.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final View overlay;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout cancellPremiumSubscriptionCl;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView subtitleView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractSectionBinding(
            Object data,
            View root,
            ConstraintLayout headerLayout,
            ConstraintLayout cancellPremiumSubscriptionCl,
            TextView titleView,
            View dividerTop,
            View dividerBottom,
            View separator,
            View overlay,
            ConstraintLayout footerLayout,
            TextView subtitleView,
            ConstraintLayout bottomLayout) {
        // The third argument is the local field count, so the superclass sets up no listeners for
        // observable fields.
        super(data, root, 0);
        this.headerLayout = headerLayout;
        this.cancellPremiumSubscriptionCl = cancellPremiumSubscriptionCl;
        this.titleView = titleView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.separator = separator;
        this.overlay = overlay;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static AbstractSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was set globally, which
        // may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The root supplies layout parameters and is attached to only when attachToRoot is true;
        // component may be null.
        return ViewDataBinding.<AbstractSectionBinding>inflateInternal(inflater, R.layout.fragment_premium_settings, root, attachToRoot, component);
    }
}
