/*
 * The constant message "Report limit reached" is set on every instance.
 */
package com.galleren.android.exceptions

class UserReportLimitException : Exception("Report limit reached")
