package com.garvavia.signup.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.BaseApplication
import unnamed.ObservableToggle

/**
 * The sign-up password page's account view model (activity-scoped): what decides whether the
 * account may be submitted besides the input, the app's connection state (its session manager).
 */
class AccountViewModel : ViewModel() {
    @JvmField
    val submitState: LiveData<ObservableToggle> = MutableLiveData(BaseApplication.instance!!.sessionManager)
}
