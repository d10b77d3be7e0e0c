package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the upload pictures screen's data binding; it keeps no views, and the 0 passed to super
 * means no observed fields.
 */
public abstract class CardItemBaseBinding extends ViewDataBinding {
    public CardItemBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
