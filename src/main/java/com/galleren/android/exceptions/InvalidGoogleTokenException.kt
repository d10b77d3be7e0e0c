/*
 * Has a null message; handlers identify it purely by class.
 */
package com.galleren.android.exceptions

class InvalidGoogleTokenException: Exception()
