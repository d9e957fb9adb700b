/*
 * Wires the login and main repositories for Hilt as singletons in three layers: a local repo built
 * over DAOs, a remote repo built over both API services, and a combined repo that takes one of
 * each. Because every provider is singleton-scoped, LoginLocalRepoImpl and MainLocalRepoImpl
 * receive the same AccountDao, and both remote repos share the same two service instances.
 */
package com.bradaza.meetingpost.di.module

import com.bradaza.meetingpost.data.repository.login.LoginLocalRepo
import com.bradaza.meetingpost.data.repository.login.LoginLocalRepoImpl
import com.bradaza.meetingpost.data.repository.login.LoginRemoteRepo
import com.bradaza.meetingpost.data.repository.login.LoginRemoteRepoImpl
import com.bradaza.meetingpost.data.repository.login.LoginRepo
import com.bradaza.meetingpost.data.repository.login.LoginRepoImpl
import com.bradaza.meetingpost.data.repository.main.MainLocalRepo
import com.bradaza.meetingpost.data.repository.main.MainLocalRepoImpl
import com.bradaza.meetingpost.data.repository.main.MainRemoteRepo
import com.bradaza.meetingpost.data.repository.main.MainRemoteRepoImpl
import com.bradaza.meetingpost.data.repository.main.MainRepo
import com.bradaza.meetingpost.data.repository.main.MainRepoImpl
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService
import com.bradaza.meetingpost.domain.model.source.local.dao.AccountDao
import com.bradaza.meetingpost.domain.model.source.local.dao.EventDao
import com.bradaza.meetingpost.domain.model.source.local.dao.RoomDao
import com.bradaza.meetingpost.domain.model.source.local.dao.TimeZoneDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class RepositoryModule {

    /**
     * Hilt resolves LoginLocalRepo and LoginRemoteRepo from the providers below, so the order of
     * declarations in this class does not matter.
     */
    @Singleton
    @Provides
    fun provideLoginRepo(
        loginLocalRepo: LoginLocalRepo,
        loginRemoteRepo: LoginRemoteRepo
    ): LoginRepo = LoginRepoImpl(loginLocalRepo, loginRemoteRepo)

    @Singleton
    @Provides
    fun provideLoginLocalRepo(
        accountDao: AccountDao
    ): LoginLocalRepo = LoginLocalRepoImpl(accountDao)

    /**
     * Passes GOCAYINAPIService first and GOCAYINMPAPIService second, while MainRemoteRepoImpl
     * takes them in the opposite order, so keep each call matching its own constructor.
     */
    @Singleton
    @Provides
    fun provideLoginRemoteRepo(
        gocayinAPIService: GOCAYINAPIService,
        gocayinMPAPIService: GOCAYINMPAPIService
    ): LoginRemoteRepo = LoginRemoteRepoImpl(gocayinAPIService, gocayinMPAPIService)

    @Singleton
    @Provides
    fun provideMainRepo(
        mainLocalRepo: MainLocalRepo,
        mainRemoteRepo: MainRemoteRepo
    ): MainRepo = MainRepoImpl(mainLocalRepo, mainRemoteRepo)

    /**
     * The four DAOs are passed by position, so their order must follow the MainLocalRepoImpl
     * constructor.
     */
    @Singleton
    @Provides
    fun provideMainLocalRepo(
        roomDao: RoomDao,
        eventDao: EventDao,
        accountDao: AccountDao,
        timeZoneDao: TimeZoneDao
    ): MainLocalRepo = MainLocalRepoImpl(roomDao, eventDao, accountDao, timeZoneDao)

    @Singleton
    @Provides
    fun provideMainRemoteRepo(
        gocayinMPAPIService: GOCAYINMPAPIService,
        gocayinAPIService: GOCAYINAPIService
    ): MainRemoteRepo = MainRemoteRepoImpl(gocayinMPAPIService, gocayinAPIService)

}
