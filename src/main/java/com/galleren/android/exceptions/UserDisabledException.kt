/*
 * A constant message, "User is disabled", shared by every instance.
 */
package com.galleren.android.exceptions

class UserDisabledException : Exception("User is disabled")
