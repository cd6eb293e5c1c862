/*
 * Onboarding host activity that, after the injectable base class's own setup, shows the classic
 * onboarding layout, which holds the onboarding fragments.
 */
package com.garvavia.onboarding.classic;

import android.os.Bundle;

import com.garvavia.diga.R;

import unnamed.InjectableOnboardingActivity;

public class ClassicOnboardingActivity extends InjectableOnboardingActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classic_onboarding);
	}
}
