package com.galleren.android.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.clicks2.ClickDispatcher2
import com.galleren.android.R

/**
 * Composes the first message of an InstaChat to the user of a card. Sending goes to listener; the
 * guide cards use the back and continue buttons through callbacks instead.
 */
class InstaChatDialogFragment : DialogFragment() {

    /**
     * Receives the message when the user sends it.
     */
    interface InstaChatListener {
        fun onMessageSubmitted(dialog: InstaChatDialogFragment, message: String)
    }

    class Callbacks(
        val onBackClick: (InstaChatDialogFragment) -> Unit,
        val onContinueClick: (InstaChatDialogFragment) -> Unit,
    )

    var listener: InstaChatListener? = null
    var callbacks: Callbacks? = null

    lateinit var editText: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_insta_chat, container, false)
        editText = view.findViewById(R.id.messageInput)
        view.findViewById<TextView>(R.id.titleText).text = arguments?.getString("USER_NAME")
        // Guide cards show the guide text and continue instead of a message field.
        val guideText = arguments?.getString("USER_GUIDE_TEXT")
        view.findViewById<TextView>(R.id.descriptionText).apply {
            text = guideText
            visibility = if (guideText != null) View.VISIBLE else View.GONE
        }
        view.findViewById<View>(R.id.sendButton).setOnClickListener(ClickDispatcher2(this, 10))
        view.findViewById<View>(R.id.backButton).setOnClickListener { callbacks?.onBackClick?.invoke(this) }
        view.findViewById<View>(R.id.continueButton).setOnClickListener { callbacks?.onContinueClick?.invoke(this) }
        return view
    }
}
