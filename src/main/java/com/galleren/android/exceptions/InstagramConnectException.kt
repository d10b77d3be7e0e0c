/*
 * A plain exception with no data, told apart from others only by its type.
 */
package com.galleren.android.exceptions

class InstagramConnectException : Exception()
