package unnamed

import androidx.lifecycle.asLiveData

/** The sign-up's view model and repository under the names the sign-up screens and coroutines give them. */
typealias SignUpViewModel = LoginViewModel2
typealias DiGASignUpRepositoryImplementation = DigaSignupRepository

/** Kotlin's orEmpty, as SignUpFragment calls it. */
object NullableStrings {
    @JvmStatic
    fun orEmpty(value: String?): String = value.orEmpty()
}

/** The sign-up session's events as LiveData (androidx.lifecycle's asLiveData), as SignUpFragment observes them. */
object StateLiveData {
    @JvmStatic
    fun <T> asLiveData(flow: kotlinx.coroutines.flow.Flow<T>): androidx.lifecycle.LiveData<T> = flow.asLiveData()

    @JvmStatic
    fun <T> asEventLiveData(flow: kotlinx.coroutines.flow.Flow<T>): androidx.lifecycle.LiveData<T> = flow.asLiveData()
}
