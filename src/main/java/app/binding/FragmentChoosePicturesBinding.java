/*
 * Holds fixed references to a ConstraintLayout root and its views: a nested ConstraintLayout,
 * three plain buttons, an action button, an icon, two text views and two RecyclerViews. Instances
 * come only from the constructor, which stores each argument in a field; nothing is looked up or
 * changed afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class FragmentChoosePicturesBinding implements ViewBinding {
    public final ConstraintLayout rootView;


    public final Button button1;


    public final Button button2;


    public final Button button3;


    public final ConstraintLayout container;


    public final DuaButton actionButton;


    public final ImageView icon;


    public final RecyclerView list1;


    public final RecyclerView list2;


    public final TextView subtitle;


    public final TextView title;

    /**
     * Argument order differs from field order: the first ConstraintLayout is the root and
     * constraintLayout2 is container, textView becomes title, textView2 becomes subtitle, and
     * duaButton comes last as actionButton.
     */
    public FragmentChoosePicturesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull Button button2, @NonNull Button button3, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull DuaButton duaButton) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
        this.button1 = button;
        this.button2 = button2;
        this.button3 = button3;
        this.list1 = recyclerView;
        this.list2 = recyclerView2;
        this.actionButton = duaButton;
        this.container = constraintLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument, not the nested container.
        return this.rootView;
    }
}
