package com.garvavia.testing

import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import android.content.Context
import unnamed.DigaSignupMapper
import unnamed.DigaSignupApi
import unnamed.DigaSignupMappers
import unnamed.DigaSignupRepository
import unnamed.FeaturesConfigCache
import unnamed.LocaleContext
import unnamed.PreferencesRepository
import unnamed.TimberLogger

/**
 * DigaSignupRepository as AppModule's provideDigaSignupRepository makes it: DigaSignupApi on the
 * authenticated client (whose interceptor drops the sign-up calls' not-auth-token), the app's storage
 * and locale, and the sign-up mappings. The onboarding's mapper (DigaOnboardingRequestMapper) is no part of
 * these tests (OnboardingAnswersSentTest sends the onboarding).
 */
fun digaSignupRepository(graph: SignOnGraph, context: Context, preferences: PreferencesRepository): DigaSignupRepository {
    val moshi = Moshi.Builder().build()
    val api = Retrofit.Builder().baseUrl(graph.resolver.record.apiBaseUrl).client(graph.authClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(DigaSignupApi::class.java)
    return DigaSignupRepository(
        api, FeaturesConfigCache(graph.dataStorage, moshi, TimberLogger()), LocaleContext(context), preferences,
        DigaSignupMappers.verificationCodes, DigaSignupMappers.digas, onboardingNotSent,
        DigaSignupMappers.signUpSessionStatus, DigaSignupMappers.signupSessionRequest,
    )
}

private val onboardingNotSent = DigaSignupMapper<unnamed.DigaOnboardingData, com.garvavia.model.api.DigaOnboardingRequest> {
    throw UnsupportedOperationException("the DiGA onboarding is not sent in these tests")
}
