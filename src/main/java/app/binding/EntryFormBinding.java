/*
 * Holds the views of an entry form. These are three EditText inputs for job title, education and
 * description, each paired with a TextView, plus a done button, a guidelines area with an arrow
 * button, and a FrameLayout container, all under a ConstraintLayout root. It is filled only
 * through its constructor, does no lookup itself, and getRoot returns root.
 */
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

public final class EntryFormBinding implements ViewBinding {
    @NonNull
    public final ImageButton guidelinesArrow;

    @NonNull
    public final EditText descriptionEditText;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * The only FrameLayout here, given as the second constructor argument.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView jobTitleTextView;

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EditText educationEditText;

    @NonNull
    public final TextView educationTextView;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final EditText jobTitleEditText;

    @NonNull
    public final DuaButton doneBtn;

    /**
     * A second ConstraintLayout beside root, passed last to the constructor. The two share a type,
     * so mixing them up would not be caught at compile time.
     */
    @NonNull
    public final ConstraintLayout guidelinesLayout;

    /**
     * Three EditText and four TextView parameters share types, so a swapped argument compiles
     * silently. Note that thirdLabel comes before the job title input.
     */
    public EntryFormBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container, @NonNull EditText descriptionEditText, @NonNull TextView descriptionTextView, @NonNull DuaButton doneBtn, @NonNull EditText educationEditText, @NonNull TextView educationTextView, @NonNull ImageButton guidelinesArrow, @NonNull TextView thirdLabel, @NonNull EditText jobTitleEditText, @NonNull TextView jobTitleTextView, @NonNull ConstraintLayout guidelinesLayout) {
        this.root = root;
        this.container = container;
        this.descriptionEditText = descriptionEditText;
        this.descriptionTextView = descriptionTextView;
        this.doneBtn = doneBtn;
        this.educationEditText = educationEditText;
        this.educationTextView = educationTextView;
        this.guidelinesArrow = guidelinesArrow;
        this.thirdLabel = thirdLabel;
        this.jobTitleEditText = jobTitleEditText;
        this.jobTitleTextView = jobTitleTextView;
        this.guidelinesLayout = guidelinesLayout;
    }

}
