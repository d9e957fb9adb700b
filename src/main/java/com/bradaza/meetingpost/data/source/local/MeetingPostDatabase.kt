/*
 * Defines a Room database with four entity tables (account, event, room and time zone), each
 * reached through its own abstract DAO. getDatabase builds one shared instance lazily on first
 * use, with double-checked locking, and returns the cached instance after that.
 */
package com.bradaza.meetingpost.data.source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao
import com.bradaza.meetingpost.domain.model.source.local.entity.AccountEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.EventEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.RoomEntity
import com.bradaza.meetingpost.domain.model.source.local.entity.TimeZoneEntity

/**
 * The version is 1 and the builder adds no migrations. Changing an entity therefore needs a
 * version bump and a migration, or Room fails to open an existing database file.
 * exportSchema=false means no schema JSON is written.
 */
@Database(entities = [
    AccountEntity::class,
    EventEntity::class,
    RoomEntity::class,
    TimeZoneEntity::class], version = 1, exportSchema = false)
abstract class MeetingPostDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao
    abstract fun eventDao(): EventDao
    abstract fun roomDao(): RoomDao
    abstract fun timeZoneDao(): TimeZoneDao

    companion object {
        const val TABLE_ACCOUNT = "table_account"
        const val TABLE_EVENT = "table_event"
        const val TABLE_ROOM = "table_room"
        const val TABLE_TIMEZONE = "table_timezone"

        /**
         * Volatile makes a write by one thread visible to threads that read INSTANCE outside the
         * lock.
         */
        @Volatile
        private var INSTANCE: MeetingPostDatabase? = null

        fun getDatabase(context: Context): MeetingPostDatabase {
            return INSTANCE ?: synchronized(this) {
                // This second check inside the lock matters: a thread that waited while another
                // built the database returns that instance instead of building a second one.
                INSTANCE?.let { return it }
                // Using applicationContext keeps the singleton from holding on to an Activity
                // context.
                val instance = Room.databaseBuilder(context.applicationContext,
                    MeetingPostDatabase::class.java,
                    "meeting_post_database")
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
