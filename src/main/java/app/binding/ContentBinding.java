/*
 * Abstract data binding base holding one extra view, contentView, next to the binding's root, and
 * observing no local fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;

    public ContentBinding(Object bindingComponent, View view, View view2) {
        super(bindingComponent, view, 0);
        this.contentView = view2;
    }

}
