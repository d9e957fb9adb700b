/*
 * An activity-scoped Dagger subcomponent that injects the login activity along with its guide and
 * CMS login fragments.
 */
package com.bradaza.meetingpost.di.component.subcomponent

import com.bradaza.meetingpost.di.ActivityScope
import com.bradaza.meetingpost.ui.login.CMSLoginFragment
import com.bradaza.meetingpost.ui.login.GuideFragment
import com.bradaza.meetingpost.ui.login.LoginActivity
import dagger.Subcomponent

@ActivityScope
@Subcomponent
interface LoginComponent {
    /**
     * Reached through AppComponent.loginComponent(), and takes no arguments.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): LoginComponent
    }

    fun inject(loginActivity: LoginActivity)
    fun inject(guideFragment: GuideFragment)
    fun inject(cmsLoginFragment: CMSLoginFragment)
}
