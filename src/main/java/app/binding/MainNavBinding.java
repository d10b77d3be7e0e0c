/*
 * Abstract data binding for a screen with a bottom navigation bar and two included layouts, whose
 * own bindings are exposed as sideMenu and toolbar. The 0 passed up means this base watches no
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView navigation;
    @NonNull
    public final TitleRowBinding sideMenu;
    @NonNull
    public final NestedLayoutBinding toolbar;

    public MainNavBinding(Object dataBindingComponent, View view, BottomNavigationView navigation,
                          TitleRowBinding titleRowBinding, NestedLayoutBinding nestedLayoutBinding) {
        super(dataBindingComponent, view, 0);
        this.navigation = navigation;
        this.sideMenu = titleRowBinding;
        this.toolbar = nestedLayoutBinding;
    }
}
