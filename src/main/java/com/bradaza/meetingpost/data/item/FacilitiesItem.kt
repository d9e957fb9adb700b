/*
 * Facility entry whose checked flag can change, while its id and name stay fixed.
 */
package com.bradaza.meetingpost.data.item

data class FacilitiesItem(
    val id: Int,
    val name: String,
    var checked: Boolean
)
