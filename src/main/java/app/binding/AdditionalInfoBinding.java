/*
 * Declares the data-binding contract for a row with an icon, a title and a divider, driven by
 * three bindable variables: a count, a click-listener holder and a choices model. A concrete
 * subclass must implement the three abstract setters. The getters only read the public m-prefixed
 * fields, which stay null until something assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoAdapter;
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel;

public abstract class AdditionalInfoBinding extends ViewDataBinding {
    @Bindable
    public Integer mCount;
    @Bindable
    public AdditionalInfoAdapter.ClickListenerHolder mSection;
    @Bindable
    public AdditionalInfoChoicesModel mItem;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final View divider;

    public AdditionalInfoBinding(Object _bindingComponent, View _root
        , ImageView icon
        , TextView title
        , View divider
    ) {
        // The trailing 0 tells ViewDataBinding that this layout observes no local observable
        // fields.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
        this.divider = divider;
    }

    public abstract void setCount(@Nullable Integer count);

    public abstract void setSection(@Nullable AdditionalInfoAdapter.ClickListenerHolder section);

    public abstract void setItem(@Nullable AdditionalInfoChoicesModel item);

    @Nullable
    public Integer getCount() {
        return mCount;
    }

    @Nullable
    public AdditionalInfoAdapter.ClickListenerHolder getSection() {
        return mSection;
    }

    @Nullable
    public AdditionalInfoChoicesModel getItem() {
        return mItem;
    }
}

