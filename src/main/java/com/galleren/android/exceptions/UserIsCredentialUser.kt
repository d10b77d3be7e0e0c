/*
 * Its message equals UserAlreadyExistException's, so handlers must tell the two apart by type.
 */
package com.galleren.android.exceptions

class UserIsCredentialUser : Exception("User already exists")
