package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View holder for a form with three inputs, three labels, a footer, a clear button and a submit
 * button.
 */
public final class EntryFormBinding implements ViewBinding {
    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView footerText;

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final DuaButton submitButton;

    /**
     * Three EditText and four TextView parameters share types, so a swapped argument compiles
     * silently. Note that the third pair comes label first, then input, unlike the first two
     * pairs.
     */
    public EntryFormBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull EditText firstInput, @NonNull TextView firstLabel, @NonNull DuaButton submitButton, @NonNull EditText secondInput, @NonNull TextView secondLabel, @NonNull ImageButton clearButton, @NonNull TextView thirdLabel, @NonNull EditText thirdInput, @NonNull TextView footerText) {
        this.root = root;
        this.container = container;
        this.firstInput = firstInput;
        this.firstLabel = firstLabel;
        this.submitButton = submitButton;
        this.secondInput = secondInput;
        this.secondLabel = secondLabel;
        this.clearButton = clearButton;
        this.thirdLabel = thirdLabel;
        this.thirdInput = thirdInput;
        this.footerText = footerText;
    }

}
