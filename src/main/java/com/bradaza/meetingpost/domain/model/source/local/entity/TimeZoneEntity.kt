/*
 * Declares the Room table table_timezone, whose rows pair a non-null area with a non-null timezone
 * string and are keyed by id.
 */
package com.bradaza.meetingpost.domain.model.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_timezone")
data class TimeZoneEntity(
    @PrimaryKey val id: Int,
    val area: String,
    val timezone: String,
)
