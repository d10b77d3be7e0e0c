/*
 * Binding whose root is itself a TextView. The category view passed in becomes rootView and is
 * what getRoot returns, while title is kept separately as titleText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding3 implements ViewBinding {

    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView titleText;

    public TwoTextBinding3(@NonNull TextView category, @NonNull TextView title) {
        this.rootView = category;
        this.titleText = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
