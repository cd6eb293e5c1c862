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
import unnamed.OnboardingNavigator;
import unnamed.vt1;

public class OnboardingWelcomeFragment extends InjectableOnboardingWelcomeFragment implements View.OnClickListener {

	@Inject
	public FeaturesConfigRepository userRepository;

	public TextView titleView;

	@Inject
	public OnboardingNavigator navigator;

	@Override
	public final View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.classic_onboarding_welcome_fragment, container, false);
		titleView = view.findViewById(R.id.onboarding_welcome_title);

		final String titleText = y(R.string.onboarding_welcome_title);

		// The cached configuration can be null.
		final FeaturesConfiguration user = userRepository.getCachedConfiguration();

		// German uses the localized name and other languages use the name. When the user or that
		// name is missing, the title is a single space rather than the raw template.
		titleView.setText(Locale.getDefault().getLanguage().equals("de")
			? (user != null && user.getLocalizedName() != null ? String.format(titleText, user.getLocalizedName()) : " ")
			: (user != null && user.name != null ? String.format(titleText, user.name) : " "));

		view.findViewById(R.id.onboarding_welcome_button).setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(final View view) {
		final int id = view.getId();

		// Navigates to the question pager first, then logs the start event.
		if (id == R.id.onboarding_welcome_button) {
			((vt1) navigator.navController).m(R.id.onboardingPagerViewFragment, null, null);
			AnalyticsEvents.logEvent(eventLogger, "Start Onboarding", null);
		}
	}

	@Inject
	public EventLogger2 eventLogger;
}
