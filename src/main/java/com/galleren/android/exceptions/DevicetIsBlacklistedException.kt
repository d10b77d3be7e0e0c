/*
 * A bare marker exception that callers can recognise only by its type.
 */
package com.galleren.android.exceptions

class DevicetIsBlacklistedException: Exception()
