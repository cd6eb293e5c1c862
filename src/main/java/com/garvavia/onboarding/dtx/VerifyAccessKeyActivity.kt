/*
 * A Hilt-injected activity that, after the base onCreate, inflates its layout without a parent and
 * sets the root as the content view; the root must be a FragmentContainerView, and a null
 * inflation throws NullPointerException.
 */
package com.garvavia.onboarding.dtx

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.garvavia.diga.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.VerifyAccessKeyBaseActivity

@AndroidEntryPoint
class VerifyAccessKeyActivity : VerifyAccessKeyBaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(
      (layoutInflater.inflate(
        R.layout.activity_verify_access_key,
        null,
        false,
      ) ?: throw NullPointerException("rootView")) as FragmentContainerView
    )
  }
}
