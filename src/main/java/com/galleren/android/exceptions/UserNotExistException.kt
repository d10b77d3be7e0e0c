/*
 * Every instance has one fixed message, so callers match it by type.
 */
package com.galleren.android.exceptions

class UserNotExistException : Exception("User doesn't exit")
