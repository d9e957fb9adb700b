/*
 * Lazily builds the CMS Retrofit service from GlobalVariables.cmsMPBaseUrl and caches it. Clearing
 * the cache makes the next access rebuild the service with whatever base URL is current then.
 */
package com.bradaza.meetingpost.data.source.remote

import android.util.Log
import com.bradaza.meetingpost.data.source.remote.service.CMSMPAPIService
import com.bradaza.meetingpost.utils.GlobalVariables

object APIServiceManager {

    private const val TAG = "APIServiceManager"

    private var _cmsApiService: CMSMPAPIService? = null
    val cmsAPIService: CMSMPAPIService
        get() {
            if(_cmsApiService == null) {
                //建立 service
                _cmsApiService = ServiceGenerator.createService(CMSMPAPIService::class.java,GlobalVariables.cmsMPBaseUrl)
                Log.d(TAG, "create cms api service: ${GlobalVariables.cmsMPBaseUrl}")
            }
            return _cmsApiService!!
        }

    /**
     * Call this after the base URL changes; otherwise the cached service keeps using the old one.
     */
    fun clearCMSAPIService() {
        _cmsApiService = null
    }

}
