/*
 * Welcome screen for classic onboarding. It greets the user by first name from the cached features
 * configuration, and its start button moves to the question pager and logs an analytics event. The
 * title is built once in onCreateView, and onClick only reacts to the welcome button.
 */
package com.garvavia.onboarding.classic.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavia.diga.R;

import java.util.Locale;

import javax.inject.Inject;

import unnamed.AnalyticsEvents;
import unnamed.EventLogger2;
import unnamed.FeaturesConfigRepository;
import unnamed.FeaturesConfiguration;
import unnamed.InjectableOnboardingWelcomeFragment;
import com.garvavia.onboarding.OnboardingNavigator;

public class OnboardingWelcomeFragment extends InjectableOnboardingWelcomeFragment implements View.OnClickListener {

	@Inject
	public FeaturesConfigRepository userRepository;

	public TextView titleView;

	@Inject
	public OnboardingNavigator navigator;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.classic_onboarding_welcome_fragment, container, false);
		titleView = view.findViewById(R.id.onboarding_welcome_title);

		final String titleText = getString(R.string.onboarding_welcome_title);

		// Only the cached configuration is read, with no fetch, so it may be null and is checked
		// before use.
		final FeaturesConfiguration user = userRepository.getCachedConfiguration();

		// German and other languages both greet by the first name. When the user or that
		// name is missing, the title is a single space rather than the raw template.
		titleView.setText(Locale.getDefault().getLanguage().equals("de")
			? (user != null && user.getFirstName() != null ? String.format(titleText, user.getFirstName()) : " ")
			: (user != null && user.getFirstName() != null ? String.format(titleText, user.getFirstName()) : " "));

		// All clicks go to onClick, which filters by view id.
		view.findViewById(R.id.onboarding_welcome_button).setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(final View view) {
		final int id = view.getId();

		if (id == R.id.onboarding_welcome_button) {
			// Navigates first, then logs the "Start Onboarding" event with no extra parameters.
			navigator.navController.navigate(R.id.onboardingPagerViewFragment, null, null);
			AnalyticsEvents.logEvent(eventLogger, "Start Onboarding", null);
		}
	}

	@Inject
	public EventLogger2 eventLogger;
}
