/*
 * Abstract data-binding base holding a FloatingActionButton, a MaterialToolbar and a title
 * TextView, with an abstract setSettings for a SettingsViewModel. It declares no field for the
 * settings value, so storing that value is left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.SettingsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ToolbarFabBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView title;

    public ToolbarFabBinding(Object obj, View view, FloatingActionButton floatingActionButton, MaterialToolbar materialToolbar, TextView textView) {
        // Passes a local field count of 0; the parameters come as fab, toolbar, title.
        super(obj, view, 0);
        this.fab = floatingActionButton;
        this.toolbar = materialToolbar;
        this.title = textView;
    }

    public abstract void setSettings(@Nullable SettingsViewModel settingsviewmodel);
}
