/*
 * Declares a success callback that carries no value and an error callback.
 */
package app.aws

interface VoidCallback {
    fun onSuccess(result: Void?)
    fun onError(e: Exception)
}
