package com.garvavia.tac_odiga

import unnamed.StateValue
import unnamed.TermsAndConditionsViewState

// Names the DTx terms screen uses in this package for the build's classes.

/** The screen's data and the status of loading the terms, under the screen's names. */
val StateValue<TermsAndConditionsViewState>.viewState: TermsAndConditionsViewState get() = data
val StateValue<TermsAndConditionsViewState>.marker: Any? get() = status
