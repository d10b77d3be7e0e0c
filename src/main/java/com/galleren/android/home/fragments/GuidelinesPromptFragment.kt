/*
 * Shows the guidelines prompt view and hands its one button's clicks to a ViewClickDispatcher
 * wrapped in DebounceClickListener, keeping the view binding only while the view exists.
 */
package com.galleren.android.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.GuidelinesPromptBinding
import app.call.ui.ViewClickDispatcher
import app.util2.DebounceClickListener

/**
 * Points the user to the image guidelines; the button opens GuidelinesDialogFragment.
 */
class GuidelinesPromptFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! outside that span throws.
     */
    private var binding: GuidelinesPromptBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuidelinesPromptBinding.inflate(inflater, container, false)
        binding!!.guidelinesButton.setOnClickListener(DebounceClickListener(ViewClickDispatcher(this, 13)))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
