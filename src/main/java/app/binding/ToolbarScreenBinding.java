/*
 * Abstract data binding base for a screen with a Toolbar, a back button, a title, a progress bar
 * and two floating action buttons, all inside a ConstraintLayout container. It declares no
 * observable local fields and only stores the views a subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FloatingActionButton primaryFab;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FloatingActionButton secondaryFab;

    /**
     * The first FloatingActionButton becomes primaryFab and the second becomes secondaryFab. Both
     * share a type, so the compiler does not check their order.
     */
    public ToolbarScreenBinding(Object bindingComponent, View view, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, ConstraintLayout constraintLayout, Toolbar toolbar, AppCompatImageButton appCompatImageButton, TextView textView, ProgressBar progressBar) {
        super(bindingComponent, view, 0);
        this.primaryFab = floatingActionButton;
        this.secondaryFab = floatingActionButton2;
        this.container = constraintLayout;
        this.toolbar = toolbar;
        this.backButton = appCompatImageButton;
        this.titleText = textView;
        this.progressBar = progressBar;
    }

}
