/*
 * Hosts the DTx onboarding screen: after the base class's onCreate runs, it sets the
 * activity_dtx_onboarding layout as content.
 */
package com.garvavia.onboarding.dtx;

import android.os.Bundle;

import unnamed.DtxOnboardingActivityBase;

public class DtxOnboardingActivity extends DtxOnboardingActivityBase {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garvavia.diga.R.layout.activity_dtx_onboarding);
    }
}
