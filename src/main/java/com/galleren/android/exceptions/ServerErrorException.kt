/*
 * Carries the constant message "ServerError" and nothing else.
 */
package com.galleren.android.exceptions

class ServerErrorException : Exception("ServerError")
