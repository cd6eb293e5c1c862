package com.garvavia.ui.verifyaccesscode

import androidx.fragment.app.Fragment

/**
 * The access-code gate's explanation screen, missing from the tree and written from its callers in the
 * build: AccessKeyExplanationListener is told which one asked. No layout, text or route of it is in the
 * tree, and no graph leads to it. What the graph (FragmentComponentImpl: syncApi, flowNavigator) and its
 * load observer (SeriesLoadObserver: errorNotifier) set or read on it waits for their types.
 */
class VerifyAccessKeyExplanationFragment : Fragment()
