/*
 * Carries an optional details string, while the inherited exception message stays null.
 */
package com.galleren.android.exceptions

class AccounDevicetIsBlacklistedException(val details : String? = null): Exception()
