/*
 * Passes a nullable message straight to Exception, so null leaves the message null.
 */
package com.galleren.android.exceptions

class UserSuspendedFromReportingException(message: String?) : Exception(message)
