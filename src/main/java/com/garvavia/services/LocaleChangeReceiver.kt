/*
 * Listens for system broadcasts and, only when the action is a locale change, asks the injected
 * device profile provider to update the device profile if needed.
 */
package com.garvavia.services

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import unnamed.DeviceProfileProvider
import unnamed.HiltBroadcastReceiver

class LocaleChangeReceiver: HiltBroadcastReceiver() {

    @Inject
    internal lateinit var deviceProfileRepository: DeviceProfileProvider

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            deviceProfileRepository.updateDeviceProfileIfNeeded()
        }
    }

}
