/*
 * Abstract data binding base for an item with two images and two text views, plus a bindable
 * GuidelineItem field that a subclass fills through setUser.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.guideline.GuidelineItem;

public abstract class InappropriatePicturesGuidelineItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView bioText;

    @Bindable
    public GuidelineItem mUser;

    /**
     * Takes bioText before nameText and the binding component last. super gets zero local fields,
     * so no observable fields are tracked.
     */
    public InappropriatePicturesGuidelineItemBinding(View _root, ImageView avatar, ImageView coverImage,
                               TextView bioText, TextView nameText, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.bioText = bioText;
    }

    public abstract void setUser(@Nullable GuidelineItem user);

}
