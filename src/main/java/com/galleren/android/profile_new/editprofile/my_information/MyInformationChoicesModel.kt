/*
 * One selectable choice; isSelected is mutable and part of data-class equality, so toggling it
 * changes the adapter's content comparison.
 */
package com.galleren.android.profile_new.editprofile.my_information

data class MyInformationChoicesModel(
    val id: Int,
    val name: String,
    var isSelected: Boolean,
    val deletedAt: String?,
    val type: MyInformationSearchableFragment.MyInformationSearchableType
)
