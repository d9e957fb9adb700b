/*
 * Room entity for one table_account row, keyed by the account string, holding text and integer
 * columns.
 */
package com.bradaza.meetingpost.domain.model.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The primary key is account alone, so a REPLACE insert with the same account overwrites the whole
 * row.
 */
@Entity(tableName = "table_account", primaryKeys = ["account"])
data class AccountEntity (
    @ColumnInfo(name = "account") val account: String,
    @ColumnInfo(name = "accountType") val accountType: Int,
    @ColumnInfo(name = "token") val token: String,
    @ColumnInfo(name = "exp") val exp: String,
    @ColumnInfo(name = "teamId") val teamId: String?,
    @ColumnInfo(name = "lastName") val lastName: String?,
    @ColumnInfo(name = "accountSetting") val accountSetting: Int,
    @ColumnInfo(name = "license") val license: Int,
    @ColumnInfo(name = "room") val room: Int,
    @ColumnInfo(name = "template") val template: Int,
    @ColumnInfo(name = "setting") val setting: Int,
    @ColumnInfo(name = "calendar") val calendar: Int,
    @ColumnInfo(name = "role") val role: Int,
    @ColumnInfo(name = "roomRs") val roomRs: Int,
    @ColumnInfo(name = "templateRs") val templateRs: Int,
    @ColumnInfo(name = "calendarRs") val calendarRs: Int
)
