/*
 * Provides the two Retrofit services as singletons, each built by ServiceGenerator against its own
 * base URL. Each URL is read from a JVM system property when the service is created and falls back
 * to the built-in default when the property is unset.
 */
package com.bradaza.meetingpost.di.module

import com.bradaza.meetingpost.data.source.remote.ServiceGenerator
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINAPIService
import com.bradaza.meetingpost.data.source.remote.service.GOCAYINMPAPIService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class NetworkModule {

    private val TAG = "NetworkModule"

    @Singleton
    @Provides
    fun provideGoCayinAPIService(): GOCAYINAPIService =
        ServiceGenerator.createService(
            serviceClass = GOCAYINAPIService::class.java,
            baseUrl = System.getProperty("meetingpost.hubBaseUrl", "https://accounts-hub.example/")
        )

    @Singleton
    @Provides
    fun provideCloudAPIService(): GOCAYINMPAPIService =
        ServiceGenerator.createService(
            serviceClass = GOCAYINMPAPIService::class.java,
            baseUrl = System.getProperty("meetingpost.cloudBaseUrl", "https://rooms.accounts-hub.example/")
        )

}
