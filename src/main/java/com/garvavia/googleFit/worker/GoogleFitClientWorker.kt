/*
 * Runs a background Google Fit sync that reads measurements, maps them and saves them through the
 * repository. The sync runs only when the activity recognition permission is granted. Otherwise
 * the worker calls requestPermissions on the Fit client, shows a permission-lost notification and
 * logs the loss. Inside the permitted branch, runSafely catches and logs any exception. The user
 * must also be logged in and the read must return non-empty data. The shared result stays failure
 * unless every step up to setTimeRange completes.
 */
package com.garvavia.googleFit.worker

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.DataSyncRepository
import unnamed.FitNotifier
import unnamed.GoogleFitDataSource
import unnamed.GoogleFitStorage
import unnamed.LogWriter
import unnamed.MeasurementSessionMapper
import unnamed.SessionPreferences
import unnamed.UserPermission

@HiltWorker
class GoogleFitClientWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val logger: LogWriter,
    private val googleFitClient: GoogleFitDataSource,
    private val measurementRepository: DataSyncRepository,
    private val googleFitMeasurementTypeToStagedMeasurementTransformer: MeasurementSessionMapper,
    private val authenticationHelper: SessionPreferences,
    private val notificationHelper: FitNotifier,
    private val googleFitStorage: GoogleFitStorage,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        logger.logInfo("Google Fit Worker started")
        // Starts as failure and is only overwritten at the end of the sync block, so the no-login,
        // empty-read, thrown-exception and permission-loss paths all return failure.
        var result: Result = Result.failure()
        if (ContextCompat.checkSelfPermission(
                context,
                UserPermission.ActivityRecognition.permissionId,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // An exception anywhere in this block is logged by runSafely and leaves result at
            // failure.
            runSafely {
                if (!authenticationHelper.isLoggedIn()) {
                    logger.logWithTag(TAG, "GoogleFit unauthenticated user")
                    return@runSafely
                }

                val measurementData = googleFitClient.readMeasurements()
                // A null read and an empty measurement list are treated the same: nothing is saved
                // and the time range is not touched.
                if (measurementData == null || measurementData.measurements.isEmpty()) {
                    logger.logWithTag(TAG, "GoogleFit read empty data")
                    return@runSafely
                }
                logger.logWithTag(
                    TAG,
                    "Synchronizing ${measurementData.measurements.size} measurements from Google Fit. Last sync: ${googleFitStorage.value}",
                )

                // The raw Fit measurements are passed through mapSessions first, and only the
                // mapped sessions reach the repository.
                measurementRepository.saveMeasurements(
                    googleFitMeasurementTypeToStagedMeasurementTransformer.mapSessions(
                        measurementData.measurements,
                    ),
                )
                // This is reached only after saveMeasurements returns, so if mapping or saving
                // throws, setTimeRange is never called with this read's range.
                googleFitClient.setTimeRange(measurementData.zonedDateTimeRange)
                result = Result.success()
            }
        } else {
            revokeGoogleFitOnPermissionLoss()
        }
        return result
    }

    private suspend fun revokeGoogleFitOnPermissionLoss() {
        googleFitClient.requestPermissions()
        notificationHelper.showPermissionLostNotification()
        logger.logWithTag(TAG, "ACTIVITY_RECOGNITION permission revoked, revoking Google Fit")
    }

    // Failures are logged and swallowed so the worker still returns its result.
    private suspend fun runSafely(block: suspend () -> Unit) {
        // runCatching captures the throwable instead of rethrowing it, so doWork continues and
        // returns its result.
        runCatching { block() }
            .onFailure {
                // The original throwable is kept as the cause of the logged Error.
                logger.logError(Error("Syncing Google Fit failed", it))
            }
    }

    companion object {
        private const val TAG = "GoogleFitClientWorker"
    }
}
