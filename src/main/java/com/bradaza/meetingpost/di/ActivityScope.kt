/*
 * A Dagger scope annotation for bindings kept once per subcomponent instance.
 */
package com.bradaza.meetingpost.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
