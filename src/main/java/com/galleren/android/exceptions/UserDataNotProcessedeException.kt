/*
 * A marker exception with a null message, caught by its type.
 */
package com.galleren.android.exceptions

class UserDataNotProcessedeException: Exception()
