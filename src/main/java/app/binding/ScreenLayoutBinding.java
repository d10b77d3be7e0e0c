/*
 * Abstract holder whose constructor stores the card, title, nested ghost mode binding, divider and
 * footer supplied by a subclass, keeping each as a final non-null field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a screen with a title, ghost mode panel, divider and footer; it holds views and declares no
 * bindable variables.
 */
public abstract class ScreenLayoutBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    @NonNull
    public final ConstraintLayout cardDeletePermanently;
    @NonNull
    public final TextView title;
    /**
     * A nested binding rather than a view, so its own views are reached through it.
     */
    @NonNull
    public final DividerActionFooterBinding ghostModeView;
    @NonNull
    public final View divider;
    @NonNull
    public final View footer;

    public ScreenLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout cardDeletePermanently, TextView title, DividerActionFooterBinding ghostModeView, View divider, View footer) {
        // Passing 0 tells ViewDataBinding there are no local observable fields to track.
        super(_bindingComponent, _root, 0);
        this.cardDeletePermanently = cardDeletePermanently;
        this.title = title;
        this.ghostModeView = ghostModeView;
        this.divider = divider;
        this.footer = footer;
    }
}
