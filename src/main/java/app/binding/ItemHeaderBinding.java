/*
 * Abstract data binding base for a header with an icon and a title. mItem holds the
 * PremiumBenefits value that a subclass such as ItemHeaderImageBinding reads when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.premium.PremiumBenefits;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    @Bindable
    public PremiumBenefits mItem;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public ItemHeaderBinding(Object _bindingComponent, View _root, ImageView icon, TextView title) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
    }

}
