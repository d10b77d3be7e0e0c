/*
 * Dialog button listener whose behavior is fixed at construction by an action index, not by which
 * button was pressed.
 */
package app.call.ui;

import com.galleren.android.R;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import unnamed.ToastUtils;

// Button handler shared by dialogs of several screens, picked by the action index.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 3 each have their own case; any other value cancels the dialog.
     */
    public final int action;

    public DialogClickListener(int i) {
        this.action = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                // Passes the string, 1 and a Handler on the main looper to the toast helper.
                ToastUtils.showToast(R.string.dialog_click_toast, 1, new Handler(Looper.getMainLooper()));
                return;
            case 1:
                dialogInterface.cancel();
                return;
            // Actions 2 and 3 do nothing in this listener.
            case 2:
                return;
            case 3:
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
