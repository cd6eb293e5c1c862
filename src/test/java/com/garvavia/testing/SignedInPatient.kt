/*
 * Creates a patient account through standIn's seeding endpoint, signs it in with the OAuth
 * password grant, and builds a Retrofit client that adds the resulting token to every request as a
 * Bearer header. Properties initialise top to bottom, so the account exists before the token is
 * asked for, and the token exists before the client is built.
 */
package com.garvavia.testing

import com.squareup.moshi.Moshi
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A patient account seeded on the stand-in and signed in with its password: [retrofit] sends the
 * patient's access token with every call, as the app's authenticated client does.
 */
class SignedInPatient(val standIn: BackendStandIn, email: String, password: String = "secret") {
    private val moshi = Moshi.Builder().build()

    /**
     * Moshi's untyped Map adapter returns the reply as a map. A missing or non-string "uuid" entry
     * makes the cast throw while the object is being built.
     */
    val uuid: String = moshi.adapter(Map::class.java)
        .fromJson(standIn.call("POST", "/stand-in/accounts", """{"email":"$email","password":"$password","firstName":"Pat","lastName":"Lee"}"""))!!["uuid"] as String

    /**
     * The token is fetched once, with a blocking call, at construction. The interceptor below
     * reuses this same value for every request.
     */
    private val token = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1:${standIn.port}/auth/realms/patients/protocol/openid-connect/token")
            .post(FormBody.Builder().add("grant_type", "password").add("client_id", "app")
                .add("username", email).add("password", password).build())
            .build()
    ).execute().use { moshi.adapter(Map::class.java).fromJson(it.body!!.string())!!["access_token"] as String }

    val retrofit: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()

    inline fun <reified T> api(): T = retrofit.create(T::class.java)
}
