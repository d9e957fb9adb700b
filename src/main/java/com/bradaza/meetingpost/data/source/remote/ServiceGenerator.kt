package com.bradaza.meetingpost.data.source.remote

import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ServiceGenerator {

    private const val TAG = "ServiceGenerator"

    private val logging = HttpLoggingInterceptor().apply {
        // BODY logs the full headers and bodies of every request and response, so it is only
        // enabled when debug logging is explicitly turned on for this tag on the device.
        level = if (Log.isLoggable(TAG, Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE
    }

    private val okHttpClient = OkHttpClient
        .Builder()
        .addInterceptor(logging)
        .build()

    /**
     * addLast makes KotlinJsonAdapterFactory the fallback, used only after any more specific
     * adapters.
     */
    private val moshi = Moshi
        .Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()


    //初始化 Builder
    private val retrofitBuilder = Retrofit.Builder()
        //加入 Moshi
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        //加入網路請求攔截用的 client
        .client(okHttpClient)

    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        Log.d(TAG, "baseUrl: $baseUrl")
        // baseUrl is set on the shared builder and stays there for the next call; Retrofit rejects
        // a base URL whose path does not end in "/".
        return retrofitBuilder.baseUrl(baseUrl).build().create(serviceClass)
    }

}
