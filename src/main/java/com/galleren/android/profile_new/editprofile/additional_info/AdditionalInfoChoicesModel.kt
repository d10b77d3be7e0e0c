/*
 * Holds one selectable additional-info choice; isSelected is the only mutable field.
 */
package com.galleren.android.profile_new.editprofile.additional_info

data class AdditionalInfoChoicesModel(
    val id: Int,
    val name: String,
    var isSelected: Boolean,
    val deletedAt: String?,
    val type: AdditionalInfoFragment.AdditionalInfoType
)
