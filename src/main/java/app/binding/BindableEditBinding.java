/*
 * Abstract data-binding holder for a row with an icon, a name text and a divider, plus three
 * bindable variables: a choices model, a click listener and a position. Subclasses implement the
 * setters and must store each value in its m-prefixed field, because the getters only read those
 * fields back. Until a setter runs, its getter returns null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.profile_new.editprofile.my_information.MyInformationAdapter;
import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel;

public abstract class BindableEditBinding extends ViewDataBinding {
    // field declarations
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView nameText;

    // variable holders
    @Bindable
    public MyInformationChoicesModel mSettings;

    @Bindable
    public MyInformationAdapter.ClickListener mProfileInfo;

    @Bindable
    public Integer mPosition;

    public BindableEditBinding(Object object, View root,
                                      ImageView iconView, TextView nameText, View divider) {
        // Passes 0 local fields to the superclass, so none of the three variables is observed for
        // property changes.
        super(object, root, 0);
        // assign fields

        this.divider = divider;
        this.iconView = iconView;
        this.nameText = nameText;
    }

    // setters
    public abstract void setSettings(@Nullable MyInformationChoicesModel choice);

    public abstract void setProfileInfo(@Nullable MyInformationAdapter.ClickListener listener);

    /**
     * Position is a boxed Integer, so a null position is allowed and getPosition can return null.
     */
    public abstract void setPosition(@Nullable Integer pos);

    @Nullable
    public MyInformationChoicesModel getSettings() {
        return mSettings;
    }

    @Nullable
    public MyInformationAdapter.ClickListener getProfileInfo() {
        return mProfileInfo;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

}
