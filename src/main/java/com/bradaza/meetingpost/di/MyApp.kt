/*
 * Application class that roots Hilt's dependency graph for the app.
 */
package com.bradaza.meetingpost.di

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApp : Hilt_MyApp() {
}
