/*
 * Declares the Room table table_room with one row per RoomEntity, keyed by the integer id. Only
 * id, type, resourceEmail, name and displayStatus are non-null columns; the rest may hold NULL.
 */
package com.bradaza.meetingpost.domain.model.source.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A Kotlin caller that leaves out displayStatus stores 1 in that column.
 */
@Entity(tableName = "table_room")
data class RoomEntity(
    @PrimaryKey val id: Int,
    val type: Int,
    val resourceEmail: String,
    val name: String,
    val buildingId: String?,
    val floor: String?,
    val capacity: Int?,
    val templateName: String?,
    val logo: String?,
    val isShare: Int?,
    val isPlayNoEvent: Int?,
    val playNoEventSetting: String?,
    val facility: String?,
    val features: String?,
    val button: Int?,
    val showExp: Int?,
    val playbackId: String?,
    val refreshId: Int?,
    val domain: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val deleteItems: Int?,
    val deletedAt: String?,
    val isQuick: Int?,
    val displayStatus: Int = 1,
)
