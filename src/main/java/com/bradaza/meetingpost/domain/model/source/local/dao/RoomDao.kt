/*
 * Room data access interface for room rows. Single and bulk inserts replace conflicting rows.
 * Reads return all rows, only displayed ones, or one row by email or name.
 */
package com.bradaza.meetingpost.domain.model.source.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity

@Dao
interface RoomDao {

    @Delete
    fun deleteRoom(roomEntity: RoomEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRoom(roomEntity: RoomEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRooms(roomEntityList: List<RoomEntity>)

    @Query("SELECT * FROM table_room")
    suspend fun getAllRooms(): List<RoomEntity>

    /**
     * Only rows whose displayStatus equals 1; any other value is left out.
     */
    @Query("SELECT * FROM table_room WHERE displayStatus = 1")
    suspend fun getAllSelectedRooms(): List<RoomEntity>

    @Query("SELECT * FROM table_room WHERE resourceEmail LIKE :resourceEmail")
    fun getRoom(resourceEmail: String): RoomEntity

    /**
     * Matches resourceName with LIKE, so ASCII case differences still match, and a single entity
     * is returned.
     */
    @Query("SELECT * FROM table_room WHERE resourceName LIKE :roomName")
    fun getRoomByName(roomName: String): RoomEntity

    @Update
    fun updateRoom(roomEntity: RoomEntity)

    @Query("DELETE FROM table_room")
    fun deleteAllRooms()

}
