package app.disabled.dialogs

import android.content.DialogInterface
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import com.galleren.android.disabled.ui.WrongDataDisabledFragment

/**
 * Dialog button listener of the disabled-profile screens; kind 1 is the wrong-data screen's "save
 * anyway", which submits the changes even though a mandatory reason is still unresolved.
 */
class DisabledDialogClickListener(private val owner: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                (owner as WrongDataDisabledFragment).submitProfile(true)
                logEnumEvent(AnalyticsEvent.PROFILE_DISABLED_SAVE_CHANGES)
            }
        }
    }
}
