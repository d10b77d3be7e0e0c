/*
 * Carries no message or cause, so catch blocks must match it by type.
 */
package com.galleren.android.exceptions

class InstagramTokenRefreshException : Exception()
