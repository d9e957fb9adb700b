/*
 * Supplies the local database and its four DAOs to Hilt, each as a singleton. The database is
 * built once from the application context, and every DAO provider takes its DAO from that same
 * instance, so all repositories share one database.
 */
package com.bradaza.meetingpost.di.module

import android.content.Context

import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase
import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Singleton
    @Provides
    fun provideMeetingPostDatabase(@ApplicationContext context: Context): MeetingPostDatabase {
        return MeetingPostDatabase.getDatabase(context)
    }

    @Singleton
    @Provides
    fun provideAccountDao(
        meetingPostDatabase: MeetingPostDatabase
    ): AccountDao = meetingPostDatabase.accountDao()

    @Singleton
    @Provides
    fun provideRoomDao(
        meetingPostDatabase: MeetingPostDatabase
    ): RoomDao = meetingPostDatabase.roomDao()

    @Singleton
    @Provides
    fun provideEventDao(
        meetingPostDatabase: MeetingPostDatabase
    ): EventDao = meetingPostDatabase.eventDao()

    @Singleton
    @Provides
    fun provideTimeZoneDao(
        meetingPostDatabase: MeetingPostDatabase
    ): TimeZoneDao = meetingPostDatabase.timeZoneDao()

}
