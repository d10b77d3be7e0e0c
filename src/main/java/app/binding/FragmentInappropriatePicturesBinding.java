/*
 * Wraps a tabbed pager layout so a screen can reach each view without searching for it. The layout
 * holds a tab strip, a pager, a list, a frame container, an expand button and a done button. The
 * inflate overloads create the tree and pass it to bind, which finds each child by id in a fixed
 * order before building the binding. A missing child stops the search at once and raises a
 * NullPointerException naming its id, so a binding returned by bind holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for a tabbed pager screen. Every field is a non-null view from the inflated layout,
 * and the class keeps no other state.
 */
public final class FragmentInappropriatePicturesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageButton expandBtn;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final DuaButton doneBtn;

    /**
     * Parameter order differs from field order, so views must be passed by position as declared
     * here. rootLayout becomes the root, while rootLayout2 is held as contentLayout.
     */
    public FragmentInappropriatePicturesBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer,
                               @NonNull DuaButton doneBtn, @NonNull ImageButton expandBtn,
                               @NonNull ViewPager2 pager, @NonNull ConstraintLayout rootLayout2, @NonNull RecyclerView recycler,
                               @NonNull TabLayout tabs) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.doneBtn = doneBtn;
        this.expandBtn = expandBtn;
        this.pager = pager;
        this.contentLayout = rootLayout2;
        this.recycler = recycler;
        this.tabs = tabs;
    }

    /**
     * Returns the outer constraint layout passed first to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentInappropriatePicturesBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is inflated with no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInappropriatePicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching happens by hand below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_inappropriate_pictures, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInappropriatePicturesBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup lets the exit path report the view that failed. If pager
        // is absent, the lookups of frameContainer, doneBtn and expandBtn succeed and id is
        // R.id.pager at the break.
        missingId: {
            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.doneBtn;
            DuaButton doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.expandBtn;
            ImageButton expandBtn = ViewBindings.findChildViewById(rootView, id);
            if (expandBtn == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Found by its own id and passed as the sixth constructor argument, where it is stored
            // in contentLayout. The root is never looked up, because rootView itself is used.
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list, not the field order.
            // The cast fails if the layout root is not a ConstraintLayout.
            return new FragmentInappropriatePicturesBinding((ConstraintLayout) rootView, frameContainer, doneBtn, expandBtn,
                    pager, contentLayout, recycler, tabs);
        }
        // Only reached by a break, with id still holding the last lookup tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
