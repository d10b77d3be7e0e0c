/*
 * Abstract data-binding holder for the welcome_item_view layout. It keeps five child views and a
 * bindable LabelModel, and its static factories inflate or bind that layout through
 * ViewDataBinding. The inflate and bind overloads that take no component supply DataBindingUtil's
 * default component and delegate to the deprecated overloads, which pass the layout id to the
 * library. setItem is left to a concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;
import model.LabelModel;

public abstract class AvatarItemBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final ImageView contentLayout;
    public @NonNull
    final AppCompatImageView iconButton;
    public @NonNull
    final TextView nameText;
    public @NonNull
    final TextView statusText;
    public @NonNull
    final LinearLayout mainButtons;
    @Bindable
    public LabelModel mItem;

    public AvatarItemBaseBinding(Object _bindingComponent, View _root
        , ImageView contentLayout
        , TextView nameText
        , AppCompatImageView iconButton
        , TextView statusText
        , LinearLayout mainButtons
        ) {
        // The third argument 0 tells ViewDataBinding that this layout observes no local fields, so
        // no field listeners are registered.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.iconButton = iconButton;
        this.statusText = statusText;
        this.mainButtons = mainButtons;
    }
    public abstract void setItem(@Nullable LabelModel item);

    @NonNull
    public static AvatarItemBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarItemBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates welcome_item_view, attaches it to root only when attachToRoot
        // is true, and returns the binding that the library creates for that layout.
        return ViewDataBinding.<AvatarItemBaseBinding>inflateInternal(inflater, R.layout.welcome_item_view, root,
                attachToRoot, component);
    }

    @NonNull
    public static AvatarItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvatarItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attachment, the returned root is detached and the caller must
        // add it to a container.
        return ViewDataBinding.<AvatarItemBaseBinding>inflateInternal(inflater, R.layout.welcome_item_view, null,
                false, component);
    }

    public static AvatarItemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view that is already inflated; the cast assumes the view came
        // from welcome_item_view.
        return (AvatarItemBaseBinding)bind(component, view, R.layout.welcome_item_view);
    }
}
