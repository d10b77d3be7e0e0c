/*
 * Each instance has the same fixed message, "User was deleted".
 */
package com.galleren.android.exceptions

class UserDeletedExistException : Exception("User was deleted")
