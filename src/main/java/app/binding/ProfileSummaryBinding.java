/*
 * Abstract data-binding base for a view with title, subtitle, container and divider views and two
 * bindable variables, a LocationSearchItem and a LocationHandler. Both variables are public fields
 * with no setter declared here, so whatever assigns them does so directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import location.LocationSearchItem;
import location.ui.LocationHandler;

public abstract class ProfileSummaryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @Bindable
    public LocationSearchItem location;

    @Bindable
    public LocationHandler handler;

    /**
     * Parameters come as title, container, subtitle, divider, which is not the field order; the
     * base observes 0 local fields.
     */
    public ProfileSummaryBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, TextView textView2, View view2) {
        super(obj, view, 0);
        this.title = textView;
        this.container = constraintLayout;
        this.subtitle = textView2;
        this.divider = view2;
    }
}
