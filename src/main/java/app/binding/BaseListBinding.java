/*
 * Abstract data binding for a screen built around one RecyclerView that the subclass passes in.
 * Subclasses supply refreshViews and a setter for a SettingsViewModel, which may be null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.settings.SettingsViewModel;

public abstract class BaseListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView list;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseListBinding(Object obj, View root, RecyclerView recyclerView) {
        // The 0 is the count of observable local fields, so this base registers none itself.
        super(obj, root, 0);
        this.list = recyclerView;
    }

    public abstract void refreshViews();

    public abstract void setViewModel(@Nullable SettingsViewModel settingsViewModel);
}
