/*
 * Declares callbacks for a received subject string and for a nullable error.
 */
package app.aws

interface SubjectListener {
    fun onSubjectReceived(subject: String):Unit
    fun onError(e: Exception?):Unit
}
