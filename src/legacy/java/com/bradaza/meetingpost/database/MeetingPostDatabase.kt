/*
 * Defines the app's Room database over four entity tables and exposes one DAO for each area.
 * getDatabase lazily builds a single shared instance from the application context, so the database
 * never holds on to an Activity. The volatile field plus the synchronized block form
 * double-checked locking: the outer check skips locking once the instance exists, and the inner
 * check stops two threads racing through the first call from each building a database.
 */
package com.bradaza.meetingpost.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bradaza.meetingpost.data.dao.AccountDao
import com.bradaza.meetingpost.data.dao.EventDao
import com.bradaza.meetingpost.data.dao.RoomDao
import com.bradaza.meetingpost.data.dao.TimeZoneDao

@Database(entities = [Bean.Room::class,
    Bean.EventDetail::class,
    Bean.TimeZone::class,
    Bean.User::class],
    version = 1,
    exportSchema = false)

abstract class MeetingPostDatabase :RoomDatabase() {

    abstract fun roomDao(): RoomDao
    abstract fun eventDao(): EventDao
    abstract fun timeZoneDao(): TimeZoneDao
    abstract fun accountDao(): AccountDao


    companion object{
        const val TABLE_EVENT = "table_event"
        const val TABLE_ROOM = "table_room"
        const val TABLE_TIMEZONE = "table_timezone"
        const val TABLE_ACCOUNT = "table_account"
        @Volatile
        private var INSTANCE: MeetingPostDatabase? = null
        fun getDatabase(context: Context): MeetingPostDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MeetingPostDatabase::class.java,
                    "meeting_post_database"
                ).build().also { INSTANCE = it }
            }
        }
    }

}
