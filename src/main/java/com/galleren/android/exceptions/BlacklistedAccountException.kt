/*
 * Has no arguments, so message and cause are null and only the type identifies it.
 */
package com.galleren.android.exceptions

class BlacklistedAccountException: Exception()
