/*
 * Takes no arguments and leaves the message null, so only the type signals the condition.
 */
package com.galleren.android.exceptions

class GhostModeException: Exception()
