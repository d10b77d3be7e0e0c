/*
 * Shows a dialog saying an account already exists for the phone or email in its arguments, and
 * passes the user's choice to the parent fragment. onCreate reads the arguments. onCreateView
 * inflates the layout, logs the popup to two analytics sinks, wires both buttons to the listener
 * and highlights the contact inside the description. A non-blank phone picks both the logged
 * sign-in method and the text template; otherwise email is used.
 */
package com.galleren.android.login.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.galleren.android.R
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn
import app.binding.TwoButtonDialogBinding
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import auth.AuthMethod

class ContinueToSignInDialog : DialogFragment() {
	
	/**
	 * The parent fragment implements this; null values reach it as empty strings.
	 */
	interface ContinueToSignInListener {
		fun onContinueWithPhone(phone: String)
		fun onContinueWithEmail(email: String)
	}
	
	private var listener: ContinueToSignInListener? = null
	private var binding: TwoButtonDialogBinding? = null
	private var phone: String? = null
	private var email: String? = null
	private var premiumType: String? = null
	
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Only the parent fragment is checked; if it does not implement the interface, listener
		// stays null and both buttons do nothing.
		if (parentFragment is ContinueToSignInListener) {
			listener = parentFragment as ContinueToSignInListener
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.RewardDialogStyle)
		// A key missing from the arguments leaves its field null.
		phone = arguments?.getString("phone")
		email = arguments?.getString("email")
		premiumType = arguments?.getString("premium_type")
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val rootView = inflater.inflate(R.layout.dialog_continue_to_sign_in, null, false)
		val primaryButton = ViewBindings.findChildViewById<Button>(rootView, R.id.primaryButton)
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.primaryButton))
		val description = ViewBindings.findChildViewById<TextView>(rootView, R.id.description)
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.description))
		val secondaryButton = ViewBindings.findChildViewById<Button>(rootView, R.id.secondaryButton)
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.secondaryButton))
		// The title is not passed to the binding; this lookup only makes inflation fail when the
		// layout lacks it.
		ViewBindings.findChildViewById<TextView>(rootView, R.id.title)
			?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title))
		binding = TwoButtonDialogBinding(
			rootView as ConstraintLayout,
			primaryButton,
			description,
			secondaryButton,
		)
		
		// Blank counts as absent, so a phone of "  " selects EMAIL, matching the template choice
		// below.
		val authMethod = if (phone.isNullOrBlank().not()) AuthMethod.PHONE else AuthMethod.EMAIL
		logSignUpOrSignIn(authMethod, AnalyticsEvent.SPOTTED_YOUR_ACCOUNT_ALREADY_EXIST_POPUP, null)
		ClevertapEvents.pushEvent(
			ClevertapEventEnum.SPOTTED_YOUR_ACCOUNT_ALREADY_EXIST_POPUP,
			mapOf(
				ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to
							authMethod.methodName
			)
		)
		
		dialog?.window?.let { window ->
			window.setBackgroundDrawableResource(R.drawable.rounded_dialog_24_dp)
			window.requestFeature(Window.FEATURE_NO_TITLE)
		}
		
		binding!!.primaryButton.setOnClickListener {
			listener?.onContinueWithPhone(phone.orEmpty())
		}
		
		binding!!.secondaryButton.setOnClickListener {
			listener?.onContinueWithEmail(email.orEmpty())
		}
		
		val template = if (phone.isNullOrBlank()) {
			getString(R.string.continue_to_sign_in_text_1, email)
		} else {
			getString(R.string.continue_to_sign_in_text_2, phone)
		}
		// Same value the template was formatted with, so it can be found in the text.
		val phoneOrEmail = (if (phone.isNullOrBlank().not()) phone else email).orEmpty()
		
		// Highlights the phone number or email inside the description
		binding!!.titleText.apply {
			text = try {
				val startIndex = template.indexOf(phoneOrEmail)
				val mSpannableStringBuilder = SpannableStringBuilder(template)
				mSpannableStringBuilder.setSpan(
					ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)),
					startIndex,
					startIndex + phoneOrEmail.length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				mSpannableStringBuilder
			} catch (e: Exception) {
				e.printStackTrace()
				template
			}
		}
		
		return binding!!.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding keeps the fragment from holding views that no longer exist.
		binding = null
		listener = null
	}
	
	companion object {
		const val DEFAULT_FLAGS = 0
	}
}
