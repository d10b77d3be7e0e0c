/*
 * Writes each edit of the job field into the view model user's profile jobs, then triggers the
 * changed-fields recheck.
 */
package app.profile.watchers

import android.text.Editable
import android.text.TextWatcher
import com.galleren.android.disabled.ui.WrongProfileInformationFragment

class ProfileJobWatcher(private val fragment: WrongProfileInformationFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        with(fragment.profileEditViewModel) {
            // If user or profile is null the write is skipped; the recheck still follows.
            this.user?.profile?.jobs = s.toString()
        }
        fragment.profileEditViewModel.checkFieldsChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
