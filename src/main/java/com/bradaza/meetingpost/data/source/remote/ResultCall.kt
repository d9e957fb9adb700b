/*
 * Wraps a Retrofit Call so that every outcome is delivered as a successful Response carrying a
 * Kotlin Result. Error status codes, a null body and transport failures all become Result.failure
 * instead of error responses or onFailure calls. The remaining Call methods forward to the wrapped
 * call, and clone wraps a clone of it.
 */
package com.bradaza.meetingpost.data.source.remote

import android.util.Log
import com.google.gson.JsonSyntaxException
import java.io.IOException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<T>(val delegate: Call<T>) : Call<Result<T>> {

    companion object {
        private const val TAG = "ResultCall"
    }

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T>{

            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(this@ResultCall, toResult(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {

                // Known exception types are reduced to their class name; any other keeps its
                // localized message, which can be null.
                val errorMessage = when(t) {
                    is IOException -> {
                        "IOException"
                    }
                    is HttpException -> {
                        "HttpException"
                    }

                    is JsonSyntaxException -> {
                        "JsonSyntaxException"
                    }
                    else -> t.localizedMessage
                }

                Log.d(TAG, "errorMessage: $errorMessage")

                //回復
                callback.onResponse(
                    this@ResultCall,
                    Response.success(
                        Result.failure(RuntimeException(errorMessage, t))
                    )
                )
            }

        })
    }

    override fun isExecuted() = delegate.isExecuted


    override fun execute(): Response<Result<T>> {
        val response = try {
            delegate.execute()
        } catch (e: IOException) {
            // Only IOException is converted here, so other exceptions from execute propagate to
            // the caller. enqueue, by contrast, converts every Throwable.
            return Response.success(Result.failure(RuntimeException("IOException", e)))
        }
        return toResult(response)
    }

    private fun toResult(response: Response<T>): Response<Result<T>> =
        if (response.isSuccessful) {
            // A 2xx response keeps its code. For example, a 204 with no body becomes
            // Result.failure holding IllegalStateException.
            Response.success(
                response.code(),
                // body 為 null 時回傳 failure
                response.body()?.let { Result.success(it) }
                    ?: Result.failure<T>(IllegalStateException("Response body is null"))
            )
        } else {
            // A non-2xx response such as a 404 becomes a success wrapper with code 200 holding an
            // HttpException, which still carries the original response.
            Response.success(Result.failure(HttpException(response)))
        }

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun clone(): Call<Result<T>> {
        val cloned = delegate.clone()
        // Wrapping the clone keeps the Result conversion on the copied call.
        return ResultCall(cloned)
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
