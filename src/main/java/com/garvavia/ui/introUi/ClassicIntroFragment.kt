/*
 * Builds the classic intro screen, which has a paged image carousel, a tab indicator under it and
 * a start button. onCreateView inflates the layout into binding, and onStart later uses that
 * binding, so onStart must run after onCreateView. The start button gets a login click listener,
 * and it gets a long-click handler only in the two testing environments.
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
import unnamed.AppNavigator
import unnamed.ClassicBaseFragment
import unnamed.ClassicCarouselAdapter
import unnamed.ClassicIntroBinding
import unnamed.InternalTestingLongClickListener
import unnamed.IntroWindowInsetsListener
import unnamed.LoginClickListener
import unnamed.TestEnvironment

@AndroidEntryPoint
class ClassicIntroFragment : ClassicBaseFragment() {
	@Inject
	lateinit var navigator: AppNavigator

	@Inject
	lateinit var environment: AppBuildConfig

	lateinit var binding: ClassicIntroBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ClassicIntroBinding.inflate(
			layoutInflater
		)
		ViewCompat.setOnApplyWindowInsetsListener(binding.root, IntroWindowInsetsListener())

		val introImageResIds = ClassicCarouselAdapter.imageResIds
		binding.pager.adapter = ClassicCarouselAdapter(
			imageResIds = ClassicCarouselAdapter.imageResIds,
			titleResIds = ClassicCarouselAdapter.titleResIds,
			subtitleResIds = ClassicCarouselAdapter.subtitleResIds
		).apply { context = requireContext() }
		// Links the indicator to the pager so it builds its tabs from the pager's pages. The
		// labelling loop below must run after this call.
		binding.viewPagerIndicator.setupWithViewPager(binding.pager, false)
		for (i in 0 until binding.viewPagerIndicator.tabCount) {
			// getTabAt may return null, and such tabs are skipped. Labels count from one, so index
			// 0 becomes "Intro Image 1".
			binding.viewPagerIndicator.getTabAt(i)?.let { tab ->
				tab.setContentDescription("Intro Image ${i + 1}")
			}
		}

		binding.startButton.setOnClickListener(
			LoginClickListener(this)
		)

		// The long-click handler is added only for ProductionTesting or InternalTesting.
		if (environment.environment == TestEnvironment.ProductionTesting ||
			environment.environment == TestEnvironment.InternalTesting) {
			binding.startButton.setOnLongClickListener(
				InternalTestingLongClickListener(this)
			)
		}

		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// Enables the start button each time the fragment starts.
		binding.startButton.isEnabled = true
	}
}
