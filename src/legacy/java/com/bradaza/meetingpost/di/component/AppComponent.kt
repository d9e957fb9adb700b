/*
 * Declares the application-wide Dagger graph, assembled from the database, repository, view model,
 * network and subcomponent modules. Singleton bindings live once per component instance. It hands
 * out factories for the login and main subcomponents, which inherit these bindings, and exposes
 * the database and its DAOs for direct lookup. inject(MyApp) fills the application's @Inject
 * fields, so it has to run before those fields are read.
 */
package com.bradaza.meetingpost.di.component

import com.bradaza.meetingpost.data.dao.AccountDao
import com.bradaza.meetingpost.data.dao.EventDao
import com.bradaza.meetingpost.data.dao.RoomDao
import com.bradaza.meetingpost.data.dao.TimeZoneDao
import com.bradaza.meetingpost.database.MeetingPostDatabase
import com.bradaza.meetingpost.di.MyApp
import com.bradaza.meetingpost.di.component.subcomponent.LoginComponent
import com.bradaza.meetingpost.di.component.subcomponent.MainComponent
import com.bradaza.meetingpost.di.module.AppSubcomponents
import com.bradaza.meetingpost.di.module.DatabaseModule
import com.bradaza.meetingpost.di.module.NetworkModule
import com.bradaza.meetingpost.di.module.RepositoryModule
import com.bradaza.meetingpost.di.module.ViewModelModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        DatabaseModule::class,
        RepositoryModule::class,
        ViewModelModule::class,
        AppSubcomponents::class,
        NetworkModule::class
    ]
)
interface AppComponent {
    fun loginComponent() : LoginComponent.Factory
    fun mainComponent() : MainComponent.Factory

    fun getMeetingPostDatabase(): MeetingPostDatabase
    fun getRoomDao(): RoomDao
    fun getEventDao(): EventDao
    fun getAccountDao(): AccountDao
    fun getTimeZoneDao(): TimeZoneDao

    fun inject(app: MyApp)
}
