/*
 * Provides one lazily created Retrofit builder for the apps backend, which shares an OkHttp client
 * that adds a projectId header to every request. The base URL comes from BackEnd.url with the
 * manager's context and is fixed at first access, so setContext must run before then.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import com.valremex.plantidentifierapp22.core.BackEnd
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object OurAppsApiClient {
    val retrofitClient: Retrofit.Builder by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val original = chain.request()

                // Adding the projectId header
                val requestBuilder = original.newBuilder()
                requestBuilder.addHeader("projectId", MymOurAppsManager.PROJECT_ID)
                val request = requestBuilder.build()

                // Proceed with the request
                chain.proceed(request)
            }
            .build()

        Retrofit.Builder()
            .baseUrl(MymOurAppsManager.getContext()?.let { BackEnd.url(it) }.toString())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
    }
}
