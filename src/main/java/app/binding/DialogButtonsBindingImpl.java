/*
 * Concrete binding for the sheet's buttons: it wires three click listeners once and routes their
 * clicks to the current dialogModel. Each ClickListener carries a source id and calls back into
 * onClick here. The title and negative button dismiss the sheet; the positive button marks the
 * photo view model to replace on load and then asks for storage permission. Because onClick reads
 * mDialogModel at click time, changing the model needs no listener rebinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.views.DuaButton;
import com.galleren.android.R;

import app.chat.ui.ClickListener;
import app.photos2.ManagePhotosSheet;

public final class DialogButtonsBindingImpl extends DialogButtonsBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by id; slots 0 to 3, the root, negative button, title and
        // positive button, are found by tag and have their tags cleared in the constructor.
        sViewsWithIds.put(2131428598, 4);
        sViewsWithIds.put(2131429560, 5);
        sViewsWithIds.put(2131427787, 6);
        sViewsWithIds.put(R.id.description, 7);
    }
    // source id 1: negative button, 2: title, 3: positive button
    @Nullable
    public final ClickListener mCallback2;
    @Nullable
    public final ClickListener mCallback4;
    @Nullable
    public final ClickListener mCallback3;
    // flag 0 (0x1L): dialogModel, flag 1 (0x2L): initial binding
    public long mDirtyFlags = -1L;

    public DialogButtonsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots, one past the highest index 7 in sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogButtonsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (DuaButton) bindings[3]
            , (TextView) bindings[7]
            , (DuaButton) bindings[1]
            , (RecyclerView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        // The number passed to each listener is the sourceId later handed to onClick.
        mCallback2 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 2);
        // Sets only the initial-binding bit, which is the bit that installs the three listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Eleven is the dialogModel variable id; any other id returns false.
        if (11 == variableId) {
            setDialogModel((ManagePhotosSheet.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDialogModel(@Nullable ManagePhotosSheet.ClickHandler DialogModel) {
        this.mDialogModel = DialogModel;
        synchronized(this) {
            // executeBindings tests only the initial bit, so this bit changes no view, though it
            // keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a setDialogModel racing with this
            // pass leaves its bit for the following one.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(this.mCallback3);
            this.positiveButton.setOnClickListener(this.mCallback4);
            this.negativeButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Source ids 1 and 2 both dismiss the sheet, 3 runs the replace-and-request path, and any
        // other id does nothing; each branch also does nothing while no model is set.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ManagePhotosSheet.ClickHandler dialogModel = mDialogModel;
                    if (dialogModel != null) {
                        ManagePhotosSheet sheet = dialogModel.getSheet();
                        // The flag is set before the permission request so openMinoBex already sees it.
                        sheet.getPhotoViewModel().setReplaceOnLoad(true);
                        sheet.requestStoragePermission();
                    }
                }
            } else {
                ManagePhotosSheet.ClickHandler dialogModel = mDialogModel;
                if (dialogModel != null) {
                    dialogModel.getSheet().dismiss();
                }
            }
        } else {
            ManagePhotosSheet.ClickHandler dialogModel = mDialogModel;
            if (dialogModel != null) {
                dialogModel.getSheet().dismiss();
            }
        }
    }
}
