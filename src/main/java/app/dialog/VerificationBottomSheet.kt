/*
 * Bottom sheet with a left photo-verification panel and a right phone-or-email panel. stage,
 * account and listener are read in onCreateView, so they must be set before the view is created.
 * That method picks the missing contact method from the account, labels the right panel, then
 * shows, hides and animates the panels for the stage. The pulse animator and binding live only as
 * long as the view; the listener lasts until the fragment is destroyed.
 */
package app.dialog

import app.clicks2.ClickDispatcher
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.LinearPairBinding
import app.chat.ui2.BottomSheetExpander
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.base.models.AccountModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.call.ui.ViewClickDispatcher

class VerificationBottomSheet : BottomSheetDialogFragment() {
    var binding: LinearPairBinding? = null
    /**
     * Defaults to ALL, which shows both panels without any animation.
     */
    var stage = VerificationStage.ALL

    var listener: VerificationListener? = null
    var account: AccountModel? = null
    /**
     * Overwritten in onCreateView when an account is set. Any value other than EMAIL, including
     * null, labels the right panel as phone.
     */
    var verificationType: AuthMethod? = null
    /**
     * Set only in the two processing stages and cancelled in onDestroyView, because an INFINITE
     * animator would otherwise keep running on a detached icon.
     */
    private var pulseAnimator: ObjectAnimator? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetExpander(1))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LinearPairBinding.inflate(inflater)

        // Both panels use the same dispatcher type, told apart by the codes 10 and 7.
        binding!!.leftPanel.setOnClickListener(ClickDispatcher(this, 10))
        binding!!.rightPanel.setOnClickListener(ClickDispatcher(this, 7))

        val leftIcon = binding!!.leftIcon
        val rightIcon = binding!!.rightIcon

        // Pick the contact method the account is still missing
        val model = account
        if (model != null) {
            // A missing phone means PHONE, whether or not an email is known; EMAIL is chosen only
            // for a phone without an email. With both set, verificationType keeps its earlier
            // value.
            if ((model.phone == null && model.email != null) ||
                (model.phone == null && model.email == null)
            ) {
                verificationType = AuthMethod.PHONE
            } else if (model.email == null && model.phone != null) {
                verificationType = AuthMethod.EMAIL
            }
        }

        // Evaluated after the choice above, so the label follows the chosen method.
        binding!!.rightLabel.text = getString(
            if (verificationType == AuthMethod.EMAIL) R.string.email else R.string.global_phoneNumber
        )

        when (stage) {
            // Both panels are visible, with the verifying label and a pulsing photo icon beside
            // the arrow.
            VerificationStage.ALL_IMAGE_PROCESSING -> {
                binding!!.leftLabel.text = getString(R.string.imageVerification_verifying)
                binding!!.leftPanel.visibility = View.VISIBLE
                binding!!.rightPanel.visibility = View.VISIBLE
                binding!!.rightIcon.visibility = View.VISIBLE

                leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        leftIcon.context,
                        R.drawable.verify_photo_explanation
                    )
                )
                rightIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        rightIcon.context,
                        R.drawable.verification_arrow_right
                    )
                )

                // Alpha runs from 1 to 0 over 800 ms, then reverses and repeats forever, so one
                // fade out and back takes 1.6 s.
                val animator = ObjectAnimator.ofFloat(leftIcon, "alpha", 1f, 0f)
                pulseAnimator = animator
                animator.duration = 800
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ObjectAnimator.REVERSE
                animator.start()
            }
            VerificationStage.ALL -> {
                binding!!.leftLabel.text = getString(R.string.global_verification)
                binding!!.leftPanel.visibility = View.VISIBLE
                binding!!.rightPanel.visibility = View.VISIBLE

                leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        leftIcon.context,
                        R.drawable.verify_photo_explanation
                    )
                )
                leftIcon.visibility = View.VISIBLE
                // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
                rightIcon.visibility = View.INVISIBLE
            }
            VerificationStage.IMAGE_VERIFICATION -> {
                binding!!.leftLabel.text = getString(R.string.global_verification)
                binding!!.leftPanel.visibility = View.VISIBLE
                // Only the photo panel is shown.
                binding!!.rightPanel.visibility = View.GONE

                leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        leftIcon.context,
                        R.drawable.verify_photo_explanation
                    )
                )
                leftIcon.visibility = View.VISIBLE
                rightIcon.visibility = View.INVISIBLE
            }
            VerificationStage.PHONE_EMAIL_VERIFICATION -> {
                // Only the right panel is shown; the left panel's label and icon keep their
                // inflated state.
                binding!!.leftPanel.visibility = View.GONE
                binding!!.rightPanel.visibility = View.VISIBLE
            }
            VerificationStage.IMAGE_VERIFICATION_PROCESSING -> {
                binding!!.leftLabel.text = getString(R.string.imageVerification_verifying)
                binding!!.leftPanel.visibility = View.VISIBLE
                binding!!.rightPanel.visibility = View.VISIBLE
                binding!!.rightIcon.visibility = View.VISIBLE

                // This later assignment wins, so this stage ends with only the left panel visible.
                binding!!.rightPanel.visibility = View.GONE

                leftIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        leftIcon.context,
                        R.drawable.verify_photo_explanation
                    )
                )
                rightIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        rightIcon.context,
                        R.drawable.verification_arrow_right
                    )
                )

                val animator = ObjectAnimator.ofFloat(leftIcon, "alpha", 1f, 0f)
                pulseAnimator = animator
                animator.duration = 800
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.repeatMode = ObjectAnimator.REVERSE
                animator.start()
            }
        }

        // binding is non-null here because it was inflated at the start of this method.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is dropped only when the fragment itself is destroyed, so it survives view
        // recreation.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pulseAnimator?.cancel()
        pulseAnimator = null
        // Clearing binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    /**
     * Callback contract for the host: it reports a chosen method or a raw view click, each passed
     * along with this sheet.
     */
    interface VerificationListener {
        fun onTypeSelected(methodType: AuthMethod, dialogFragment: VerificationBottomSheet)
        fun onViewClicked(view: View, dialogFragment: VerificationBottomSheet)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
