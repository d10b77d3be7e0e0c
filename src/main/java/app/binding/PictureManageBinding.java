/*
 * Abstract data-binding base for the filled_container_item layout, holding a LinearLayout
 * container, an avatar ImageView and a remove ImageButton. It has three bindable variables: a
 * profile image model and the checked and loading flags, which are set through abstract setters
 * that a concrete subclass implements. The static inflate methods build the binding through
 * ViewDataBinding.inflateInternal, taking the default component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.manage_pictures.models.ProfileImageModel;

public abstract class PictureManageBinding extends ViewDataBinding {
    public static final int UNSET = 0; // 0x0
    @Bindable
    public ProfileImageModel mProfileImage;
    /**
     * Boxed Boolean rather than boolean, so null is a possible state alongside true and false.
     */
    @Bindable
    public Boolean mChecked;
    @Bindable
    public Boolean mLoading;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageButton removeButton;

    public PictureManageBinding(Object _bindingComponent, View _root
        , LinearLayout container
        , ImageView avatar
        , ImageButton removeButton
    ) {
        // Zero observed local fields are registered with ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.avatar = avatar;
        this.removeButton = removeButton;
    }

    public abstract void setProfileImage(@Nullable ProfileImageModel profileImage);

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setLoading(@Nullable Boolean loading);

    @NonNull
    public static PictureManageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PictureManageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates filled_container_item into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<PictureManageBinding>inflateInternal(inflater, com.galleren.android.R.layout.filled_container_item, root, attachToRoot, component);
    }
}
