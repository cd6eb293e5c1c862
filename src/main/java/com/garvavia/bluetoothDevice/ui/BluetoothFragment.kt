/*
 * Shows the Bluetooth device screen as a Compose UI inside a fragment, driven by one view model's
 * state and two of its event streams. Content reads the state flow and picks the device list,
 * error or loading screen, with a bottom sheet of scanned devices drawn over it. The two companion
 * collectors run for as long as the composition lives, turning view model events into a
 * notification and, in most cases, leaving the screen. User actions go straight to view model
 * methods, so the fragment itself holds no screen state.
 */
package com.garvavia.bluetoothDevice.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.garvavia.bluetoothDevice.R
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import unnamed.BluetoothDevicesScreen
import unnamed.BluetoothErrorScreen
import unnamed.BluetoothController
import unnamed.BluetoothGattManager
import unnamed.BluetoothEvent
import unnamed.BluetoothViewModel
import unnamed.ConnectEvent
import unnamed.CustomAppTheme
import unnamed.DeviceList
import unnamed.EmptyValues
import unnamed.ErrorState
import unnamed.HiltBaseFragment
import unnamed.InformationBulletin
import unnamed.IntValue
import unnamed.ToastPresenter
import unnamed.bluetoothFactory
import unnamed.stateUi
import unnamed.informationBulletin
import unnamed.LoadingState
import unnamed.LottiePreview
import unnamed.ModalSheet
import unnamed.ModalSheetBackHandler
import unnamed.UpdateSuccess

class BluetoothFragment : HiltBaseFragment() {

    @Inject
    lateinit var bluetoothController: BluetoothController

    @Inject
    lateinit var syncApi: ToastPresenter

    @Inject
    lateinit var gattManager: BluetoothGattManager

    /**
     * Created on first access, which happens inside setContent, so it is built with this fragment
     * as the owner and is kept across configuration changes like any ViewModelProvider result.
     */
    private val viewModel: BluetoothViewModel by lazy {
        ViewModelProvider(this, bluetoothFactory)[BluetoothViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Dispose the Composition when viewLifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            CustomAppTheme {
                val screenViewModel = viewModel
                // Keyed on the view model instance, which the lazy delegate keeps the same, so
                // each collector starts once per composition and is cancelled when the composition
                // is disposed.
                LaunchedEffect(screenViewModel) {
                    collectConnectEvents(this@BluetoothFragment, screenViewModel)
                }
                LaunchedEffect(screenViewModel) {
                    collectPairingEvents(this@BluetoothFragment, screenViewModel)
                }
                Content(screenViewModel)
            }
        }
    }

    @Composable
    fun Content(viewModel: BluetoothViewModel) {
        // Reading value here makes Content recompose on every new state.
        val state = viewModel.state.collectAsState().value
        val handler = { viewModel.onBackPressed() }
        // Back is routed to the view model while the sheet shows (it closes the sheet); otherwise it leaves.
        ModalSheetBackHandler(enabled = state.data.showBottomSheet, onBack = handler)
        when (state.stateUi) {
            // An empty state and a successful update both show the device list; only the source of
            // the data differs.
            EmptyValues, is UpdateSuccess -> {
                BluetoothDevicesScreen(
                    pairedDevices = state.data.pairedDevices,

                    isPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        state.data.bluetoothConnectPermissionGranted
                    } else {
                        true
                    },

                    onBackPressed = viewModel::onBackPressed,
                    onConnectNewDeviceClick = viewModel::onConnectNewDeviceClick,
                    onPairedDeviceClick = viewModel::onPairedDeviceClick,
                    onBluetoothPermissionGranted = viewModel::onBluetoothConnectPermissionGranted
                )
            }
            is ErrorState -> {
                // Precondition: the view model must set errorType whenever stateUi is ErrorState,
                // or checkNotNull throws IllegalStateException and the composition fails.
                val bluetoothError = checkNotNull(state.data.errorType)
                BluetoothErrorScreen(
                    error = bluetoothError,
                    onBackPressed = viewModel::onBackPressed,
                    onBluetoothEnabled = viewModel::onBluetoothEnabled
                )
            }
            is LoadingState -> LottiePreview()
        }

        // Drawn after the when block, so the sheet can overlay the list, error or loading screen
        // alike, depending only on showBottomSheet.
        ModalSheet(
            visible = state.data.showBottomSheet,
            onDismiss = viewModel::onBottomSheetDismissed
        ) {
            val newBluetoothDeviceUiState = state.data
            DeviceList(
                devices = newBluetoothDeviceUiState.newScannedDevices,
                isScanning = newBluetoothDeviceUiState.scanningNewDevices,
                onDeviceClick = viewModel::onPairWithDevice
            )
        }
    }

    companion object {
        /**
         * Suspends for as long as errorChannel is collected and returns only when that flow
         * completes or the calling effect is cancelled.
         */
        suspend fun collectConnectEvents(
            fragment: BluetoothFragment,
            viewModel: BluetoothViewModel
        ) {
            val handlerConnect = FlowCollector<ConnectEvent> { syncEvent ->
                when (syncEvent) {
                    // Success reuses the same "device paired" text as a pairing connection, then
                    // leaves the screen.
                    ConnectEvent.Success -> {
                        with(fragment) {
                            informationBulletin.setNotification((InformationBulletin.NotificationText.Message(
                                IntValue(R.string.dialog_device_pared)
                            )))
                            // requireActivity throws if the fragment is no longer attached when an
                            // event arrives.
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }

            viewModel.errorChannel.collect(handlerConnect)
        }

        suspend fun collectPairingEvents(
            fragment: BluetoothFragment,
            viewModel: BluetoothViewModel
        ) {

            // Connected and disconnected events both notify and leave the screen; a failed
            // connection only notifies, keeping the user here to retry.
            val handlerEvent = FlowCollector<BluetoothEvent> { pairingEvent ->
                when (pairingEvent) {
                    is BluetoothEvent.DeviceConnected -> {
                        with(fragment) {
                            informationBulletin.setNotification(
                                InformationBulletin.NotificationText.Message(
                                    IntValue(R.string.dialog_device_pared)
                                )
                            )
                            requireActivity().onBackPressed()
                        }
                    }

                    is BluetoothEvent.DeviceConnectionFailed -> {
                        with(fragment) {
                            informationBulletin.setNotification(
                                InformationBulletin.NotificationText.Message(
                                    IntValue(R.string.dialog_device_connection_failed)
                                )
                            )
                        }
                    }

                    is BluetoothEvent.DeviceDisconnected -> {
                        with(fragment) {
                            informationBulletin.setNotification(
                                InformationBulletin.NotificationText.Message(
                                    IntValue(R.string.dialog_devise_disconnected)
                                )
                            )
                            requireActivity().onBackPressed()
                        }
                    }

                    // Leaves without a notification.
                    BluetoothEvent.NavigateBack -> fragment.requireActivity().onBackPressed()
                }
            }
            // Like the connect collector, this suspends until the flow ends or the LaunchedEffect
            // is cancelled.
            viewModel.eventChannel.collect(handlerEvent)
        }
    }
}
