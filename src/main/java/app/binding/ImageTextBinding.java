/*
 * Abstract data binding base that holds an ImageView and a TextView passed in by subclasses. The 0
 * given to ViewDataBinding means it observes no local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;

    public ImageTextBinding(Object _bindingComponent, View _root
            , ImageView image
            , TextView label
    ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.label = label;
    }
}
