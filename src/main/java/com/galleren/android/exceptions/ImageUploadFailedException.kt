/*
 * Forwards the caller's required, non-null message unchanged to Exception.
 */
package com.galleren.android.exceptions

class ImageUploadFailedException(message : String): Exception(message)
