/*
 * Builds the alternate intro screen, which has an onboarding carousel with a tab indicator, a
 * sign-up button and an email login button. All setup happens in onCreateView, which returns the
 * inflated root. Here the testing long-click handler sits on the email login button.
 */
package com.garvavia.ui.introUi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppBuildConfig
import unnamed.DtxBaseFragment
import unnamed.DtxInternalTestingLongClickListener
import unnamed.DtxIntroBinding
import unnamed.DtxIntroNavigator
import unnamed.IntroWindowInsetsListener
import unnamed.NavigationClickListener
import unnamed.OnboardingCarouselAdapter
import unnamed.SignUpClickListener
import unnamed.TestEnvironment

@AndroidEntryPoint
class DtxIntroFragment : DtxBaseFragment() {
	@Inject
	lateinit var introNavigator: DtxIntroNavigator

	@Inject
	lateinit var environment: AppBuildConfig

	lateinit var binding: DtxIntroBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DtxIntroBinding.inflate(
			layoutInflater
		)
		ViewCompat.setOnApplyWindowInsetsListener(binding.root, IntroWindowInsetsListener())

		binding.pager.adapter = OnboardingCarouselAdapter(
			requireContext()
		)
		// The adapter must be set before this call, because the indicator builds its tabs from the
		// pager's pages. The content-description loop must come after it.
		binding.viewPagerIndicator.setupWithViewPager(binding.pager, false)
		for (i in 0 until binding.viewPagerIndicator.tabCount) {
			binding.viewPagerIndicator.getTabAt(i)?.let { tab ->
				tab.setContentDescription("Intro Image ${i + 1}")
			}
		}

		binding.signUpButton.setOnClickListener(
			SignUpClickListener(this)
		)
		binding.loginViaEmailButton.setOnClickListener(
			NavigationClickListener(0, this)
		)

		// In testing environments only, a long press on the email login button runs the testing
		// handler. Elsewhere the button keeps just its tap listener.
		if (environment.environment == TestEnvironment.ProductionTesting ||
			environment.environment == TestEnvironment.InternalTesting) {
			binding.loginViaEmailButton.setOnLongClickListener(
				DtxInternalTestingLongClickListener(this)
			)
		}

		return binding.root
	}
}
