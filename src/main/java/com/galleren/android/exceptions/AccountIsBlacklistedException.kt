/*
 * Holds an optional details string apart from the message, which is left null.
 */
package com.galleren.android.exceptions

class AccountIsBlacklistedException(val details : String? = null): Exception()
