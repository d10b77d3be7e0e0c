/*
 * View binding for fragment_appearance_settings: three ConstraintLayout rows, each with an
 * ImageView checkbox, plus a separator, all under a ConstraintLayout root. inflate creates the
 * view tree and passes it to bind. bind looks up each child by id and throws on the first one that
 * is absent, so a binding that is returned always holds all seven children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

public final class MultiRowLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout firstContainer;
    @NonNull
    public final ImageView darkModeCheckbox;
    @NonNull
    public final ConstraintLayout secondContainer;
    @NonNull
    public final ImageView lightModeCheckbox;
    @NonNull
    public final ConstraintLayout thirdContainer;
    @NonNull
    public final ImageView systemDefaultCheckbox;
    @NonNull
    public final View separator;

    /**
     * Arguments pair up by position: firstRow and firstButton become firstContainer and
     * darkModeCheckbox, the second pair feeds the light-mode fields, and the third pair feeds the
     * system-default fields.
     */
    public MultiRowLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout firstRow, @NonNull ImageView firstButton,
            @NonNull ConstraintLayout secondRow, @NonNull ImageView secondButton,
            @NonNull ConstraintLayout thirdRow, @NonNull ImageView thirdButton,
            @NonNull View separator) {
        this.rootView = rootLayout;
        this.firstContainer = firstRow;
        this.darkModeCheckbox = firstButton;
        this.secondContainer = secondRow;
        this.lightModeCheckbox = secondButton;
        this.thirdContainer = thirdRow;
        this.systemDefaultCheckbox = thirdButton;
        this.separator = separator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiRowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets the parent's layout params apply while
        // attachment is done by the explicit addView below. When attachToParent is true, parent
        // must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_appearance_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiRowLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out at once. id always holds the id of
        // the last lookup tried, so the exception below names exactly the view that was missing.
        missingId: {
            id = R.id.firstContainer;
            ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.darkModeCheckbox;
            ImageView darkModeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (darkModeCheckbox == null) {
                break missingId;
            }

            id = R.id.secondContainer;
            ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.lightModeCheckbox;
            ImageView lightModeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (lightModeCheckbox == null) {
                break missingId;
            }

            id = R.id.thirdContainer;
            ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = R.id.systemDefaultCheckbox;
            ImageView systemDefaultCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (systemDefaultCheckbox == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast requires the root view itself
            // to be a ConstraintLayout.
            return new MultiRowLayoutBinding((ConstraintLayout) rootView, firstContainer, darkModeCheckbox,
                    secondContainer, lightModeCheckbox, thirdContainer, systemDefaultCheckbox, separator);
        }
        // getResourceName turns the failing numeric id into its full package:type/entry name, so a
        // missing separator is reported by its resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
