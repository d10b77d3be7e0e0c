package app.spotted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.TwoTextButtonBinding
import com.galleren.android.R

/**
 * The pop-up that asks a signed-in user without credentials to set up the account. Its button
 * (androidx.navigation.ScreenClickDispatcher, case 28) opens the set-up screen with the pop-up as source and closes it.
 */
class SpottedSetupDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TwoTextButtonBinding.bind(inflater.inflate(R.layout.dialog_two_text_buttons, container, false))
        binding.okButton.setOnClickListener(androidx.navigation.ScreenClickDispatcher(this, 28))
        return binding.root
    }
}
