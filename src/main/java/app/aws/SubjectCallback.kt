/*
 * Reads the "sub" attribute from an SDK attribute map and hands it to a SubjectListener. Errors
 * are printed and forwarded.
 */
package app.aws

import com.amazonaws.mobile.client.Callback

class SubjectCallback(callback: SubjectListener) : Callback<Map<String, String>> {

    private val listener: SubjectListener = callback

    override fun onResult(result: Map<String, String>?) {
        // A null map notifies no one, and a map without "sub" yields an empty string.
        if (result != null) {
            val subject = result["sub"] ?: ""
            listener.onSubjectReceived(subject)
        }
    }

    override fun onError(e: Exception?) {
        e?.printStackTrace()
        listener.onError(e)
    }
}
