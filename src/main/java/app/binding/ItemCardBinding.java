/*
 * Abstract data-binding base holding a title, an image and a subtitle view together with a
 * bindable PremiumBenefits item. Subclasses supply setItem; getItem returns the field as it is,
 * including null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.premium.PremiumBenefits;

public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @Bindable
    public PremiumBenefits mItem;

    public ItemCardBinding(Object obj, View view, TextView textView, ImageView imageView, TextView textView2) {
        // Passes a local field count of 0; note the parameter order, title before image before
        // subtitle.
        super(obj, view, 0);
        this.title = textView;
        this.image = imageView;
        this.subtitle = textView2;
    }

    public abstract void setItem(@Nullable PremiumBenefits premiumbenefits);

    @Nullable
    public PremiumBenefits getItem() {
        return mItem;
    }
}
