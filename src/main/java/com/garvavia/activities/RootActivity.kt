/*
 * Root activity that sets its layout and, while started, forwards every value of the view model's
 * state flow to a navigation collector built around this activity. Collection stops when the
 * activity stops and restarts on the next start.
 */
package com.garvavia.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.diga.R
import kotlinx.coroutines.launch
import unnamed.InjectedActivity
import unnamed.Logger
import unnamed.NavigationDestinationCollector
import unnamed.RootViewModel

class RootActivity : InjectedActivity() {

    private val viewModel: RootViewModel by viewModels()

    lateinit var logger: Logger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_root)
        val events = viewModel.stateFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new collector is built for each value.
                events.collect { value -> NavigationDestinationCollector(this@RootActivity).emit(value) }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
