/*
 * Binds an EditText's text in both directions to the username LiveData of a SettingsViewModel.
 * Changes from the model arrive through setSettings or through the LiveData observer in
 * onFieldChange; both set dirty bits, and executeBindings then copies the current value into the
 * EditText. Edits typed into the EditText flow back through an InverseBindingListener that writes
 * the LiveData value. The text watcher carrying that listener is installed only on a full rebind,
 * which the constructor triggers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galleren.android.settings.SettingsViewModel;
import com.galleren.android.R;

/**
 * Two-way text binding between editTextPasswordVerify and usernameInput. Dirty bits: 1 means the LiveData
 * value changed, 2 means settings was replaced, and 4 means a full rebind, which also installs the
 * text watcher.
 */
public final class SettingsFormBindingImpl extends SettingsFormBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Copies the EditText's current text into settings.getUsernameInput(); it does nothing while
     * settings or that LiveData is null.
     */
    public final InverseBindingListener editTextPasswordVerifyandroidTextAttrChanged;
    /**
     * Holds the bits described in the class comment. Reads and writes happen under the lock on
     * this object, so bits set from another thread are not lost.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 has no id entry because editTextPasswordVerify is found through its binding tag. Slot 0 is
        // the root, giving 8 slots in all.
        sparseIntArray.put(2131430166, 2);
        sViewsWithIds.put(2131429422, 3);
        sViewsWithIds.put(2131429421, 4);
        sViewsWithIds.put(2131429419, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(2131428265, 7);
    }

    public SettingsFormBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    // Receives the views mapped before the super constructor runs.
    private SettingsFormBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        // Slot 1 is passed up as the EditText, slot 7 as the TextView and slot 6 as the
        // ProgressBar; slots 2 to 5 are mapped but not passed up.
        super(dataBindingComponent, view, (EditText) mapBindings[1], (TextView) mapBindings[7], (ProgressBar) mapBindings[6]);
        this.editTextPasswordVerifyandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The text is read at the moment of the change; this callback fires from the
                // watcher installed in executeBindings.
                String textString = TextViewBindingAdapter.getTextString(SettingsFormBindingImpl.this.editTextPasswordVerify);
                SettingsViewModel settingsviewmodel = SettingsFormBindingImpl.this.settings;
                boolean z = true;
                if ((settingsviewmodel != null) != false) {
                    MutableLiveData<String> usernameInput = settingsviewmodel.getUsernameInput();
                    if (usernameInput == null) {
                        z = false;
                    }
                    if (z) {
                        usernameInput.setValue(textString);
                    }
                }
            }
        };
        this.mDirtyFlags = -1;
        // Clears the binding tag on the EditText; mapBindings used that tag to place it in slot 1.
        this.editTextPasswordVerify.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        // Replaces the -1 with 4, so the first pass both sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void setSettings(@Nullable SettingsViewModel settingsviewmodel) {
        // The field is assigned outside the lock; only the dirty bit is updated under it.
        this.settings = settingsviewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners using the same variable id that setVariable accepts.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        String str2 = null;
        synchronized (this) {
            // The bits are snapshotted and cleared together under the lock, so a change arriving
            // during this pass sets new bits for the next pass rather than being wiped.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingsViewModel settingsviewmodel = this.settings;
        // Any of bits 1, 2 or 4 causes the value to be re-read. For example, after setSettings
        // alone j is 2, and 2 & 7 is 2, so the LiveData is registered again and the text is set.
        // Because 2 & 4 is 0, the watcher is left as it is.
        if ((j & 7) != 0) {
            LiveData<String> usernameInput = settingsviewmodel != null ? settingsviewmodel.getUsernameInput() : null;
            // Observes this LiveData as local field 0, the id onFieldChange handles. Passing the
            // value each pass ensures the observer follows whichever LiveData the current settings
            // returns.
            updateLiveDataRegistration(0, usernameInput);
            if (usernameInput != null) {
                str2 = usernameInput.getValue();
            }
            str = str2;
        } else {
            str = null;
        }
        if ((j & 7) != 0) {
            // When settings or the LiveData is null, or the LiveData holds no value, str is null
            // and null is passed to setText.
            TextViewBindingAdapter.setText(this.editTextPasswordVerify, str);
        }
        if ((j & 4) != 0) {
            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // left null.
            TextViewBindingAdapter.setTextWatcher(this.editTextPasswordVerify, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.editTextPasswordVerifyandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: bit 4 already satisfies the 7 mask in executeBindings, so
            // replacing a pending 1 or 2 loses no work.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object view, int i2) {
        switch (i) {
            case 0:
                MutableLiveData usernameInput = (MutableLiveData) view;
                // Only field id 0 marks the value as dirty. Returning true tells the base class to
                // schedule a rebind; any other field id is ignored.
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // 48 is the same id setSettings notifies with; any other id is rejected with false and
        // nothing is stored.
        if (48 == i) {
            setSettings((SettingsViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }
}
