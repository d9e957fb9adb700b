/*
 * Room data access interface that replaces time zone rows in bulk, reads all of them or one by
 * integer zoneId, and clears the table.
 */
package com.bradaza.meetingpost.domain.model.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity

@Dao
interface TimeZoneDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimeZones(timeZoneEntityList: List<TimeZoneEntity>)

    @Query("SELECT * FROM table_timezone")
    fun getAllTimeZone(): List<TimeZoneEntity>

    /**
     * Uses exact integer equality on zoneId, unlike the LIKE lookups on text keys in the other
     * DAOs.
     */
    @Query("SELECT * FROM table_timezone WHERE zoneId = :id")
    fun getTimeZoneWithId(id: Int): TimeZoneEntity

    @Query("DELETE FROM table_timezone")
    fun deleteAllTimeZones()

}
