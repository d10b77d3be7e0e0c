/*
 * Abstract data-binding base for the fragment_my_information_searchable layout. It holds a
 * ProgressBar, a RecyclerView, empty and error TextViews and an overlay view, plus one bindable
 * section-type variable. A concrete subclass implements setSectionType, and getSectionType reads
 * the backing field, which stays null until assigned. The static inflate methods create the
 * binding detached from any parent.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment;

public abstract class SearchableListBinding extends ViewDataBinding {
    public static final int UNSET = 0; // 0x0
    @Bindable
    public MyInformationSearchableFragment.MyInformationSearchableType mSectionType;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final View overlay;

    public SearchableListBinding(Object _bindingComponent, View _root
        , ProgressBar progress
        , RecyclerView list
        , TextView emptyText
        , TextView errorText
        , View overlay
    ) {
        // Zero observed local fields are registered with ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.progress = progress;
        this.list = list;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.overlay = overlay;
    }

    public abstract void setSectionType(@Nullable MyInformationSearchableFragment.MyInformationSearchableType sectionType);

    @Nullable
    public MyInformationSearchableFragment.MyInformationSearchableType getSectionType() {
        return mSectionType;
    }

    @NonNull
    public static SearchableListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument form with DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchableListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so no parent layout params are applied and the caller
        // must add the root to a hierarchy itself.
        return ViewDataBinding.<SearchableListBinding>inflateInternal(inflater, com.galleren.android.R.layout.fragment_my_information_searchable, null, false, component);
    }
}

