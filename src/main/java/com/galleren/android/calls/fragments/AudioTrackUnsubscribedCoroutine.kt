/*
 * Shows a fixed status text on the call screen; the fragment's binding must exist.
 */
package com.galleren.android.calls.fragments

class AudioTrackUnsubscribedCoroutine(private val fragment: OngoingCallFragment) {
    fun execute() {
        val binding = fragment.binding!!
        binding.callStatusText.text = "onAudioTrackUnsubscribed"
    }
}
