/*
 * Dialog fragment that inflates and binds a Lottie animation view, starts it once the fragment is
 * resumed, and dismisses itself 300 ms after it ends. The binding field is valid only between
 * onCreateView and onDestroyView, and every access to it inside that window uses !!.
 */
package app.dialogs

import com.galleren.android.R
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.MatchAnimationBinding
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchAnimationDialog : DialogFragment() {

    private var _binding: MatchAnimationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.MatchAnimationDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = layoutInflater.inflate(
                R.layout.dialog_match_animation,
                container,
                 false,
            )
        // Bind the inflated layout by hand, failing when the animation view is missing
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.animationView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.animationView)
            )
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws here.
        _binding = MatchAnimationBinding(root as ConstraintLayout, animationView)

        // launchWhenResumed suspends the block until the fragment reaches RESUMED, so playback
        // waits for the dialog to be shown.
        lifecycleScope.launchWhenResumed {
            _binding!!.animationView.playAnimation()
        }

        _binding!!.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The pause and dismissal run in lifecycleScope, so they are cancelled if the fragment
            // is destroyed first. dismissAllowingStateLoss does not throw when state is already
            // saved.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(300)
                    dismissAllowingStateLoss()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is gone keeps the fragment from holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
