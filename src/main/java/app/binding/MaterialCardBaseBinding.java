package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for layouts exposing one card view; subclasses supply it.
 */
public abstract class MaterialCardBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final MaterialCardView contentLayout;

    public MaterialCardBaseBinding(Object _bindingComponent, View _root
        , MaterialCardView contentLayout
        ) {
        // No observable fields are tracked by local id.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
    }

}
