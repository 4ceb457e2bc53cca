/*
 * Retrofit endpoint GET v1/{group value}, for example v1/negroni_others_apps, returning the app
 * list.
 */
package com.valremex.plantidentifierapp22.core.othersapps

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface OurAppsApiService {
    @GET("v1/{groupType}")
    fun getApps(@Path("groupType") groupType: String): Call<List<MymApps>>
}
