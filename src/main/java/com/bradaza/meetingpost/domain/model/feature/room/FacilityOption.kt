/*
 * Immutable value grouping an index, an integer type and a name.
 */
package com.bradaza.meetingpost.domain.model.feature.room

data class FacilityOption (
    val index: Int, val type: Int, val name: String
)
