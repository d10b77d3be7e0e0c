/*
 * Abstract binding for a badge layout that holds the icon and label views a subclass passes to its
 * constructor, plus the bindable item that the subclass's setItem stores and later copies into
 * those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.signup.DialogItem;

public abstract class BadgeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    @Bindable
    public DialogItem item;

    public BadgeBinding(Object _bindingComponent, View _root, ImageView icon, TextView label) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setItem(@Nullable DialogItem item);

}
