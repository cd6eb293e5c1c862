/*
 * Reads weight measurements from Google Fit history and manages the sign-in and background worker
 * state around that read. readMeasurements takes the stored last sync time, turns it into a range,
 * reads the history for that range and passes the points to the transformer. setTimeRange later
 * moves that stored time, and the two share it through syncManager.storage. The lazily built
 * FitnessOptions is shared by every permission check, account lookup and sign-in client. Most
 * entry points pair a syncManager connect or disconnect call with cancelling or starting the
 * worker.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.garvavia.google_fit.ui.GoogleFitFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Hours subtracted from a range's end before it is stored as the last sync time.
 */
private const val SYNC_LIMIT_HOURS = 2

/**
 * Passed to GoogleSignIn.requestPermissions so the fragment's result for that flow can be told
 * apart from other results.
 */
internal const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 1044481

internal class GoogleFitRepository @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val workScheduler: GoogleFitWorkScheduler,
    private val logger: TimberLogger,
    private val syncManager: SyncManager,
    private val dataPointsSyncer: MeasurementTransformerImplementation,
    private val appScope: DateTimeHelper,
) : GoogleFitDataSource {

    /**
     * Lets only one readMeasurements run at a time; a second caller suspends until the first
     * returns or throws.
     */
    private val syncMutex = Mutex()

    /**
     * Built once on first use and asks for read access to weight only; hasRequiredScopes checks
     * against these same options.
     */
    private val signInOptionsExtension: Lazy<FitnessOptions> =
        lazy {
            FitnessOptions.builder()
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .build()
        }

    // The next sync starts a little before the end of the synced range.
    override fun setTimeRange(zonedDateTimeRange: GoogleFitDataSource.ZonedDateTimeRange) {
        // For example, a range ending at 12:00 stores the epoch milliseconds of 10:00.
        val updatedTime = zonedDateTimeRange.endTime.minusHours(SYNC_LIMIT_HOURS.toLong())
            .toInstant().toEpochMilli()
        syncManager.storage.preferences.putLong(updatedTime, PreferenceKey.GOOGLE_FIT_LAST_SYNC_TIME.key)
    }

    /**
     * The lock is taken before switching to ioDispatcher, so waiting callers do not hold an IO
     * thread.
     */
    override suspend fun readMeasurements(): GoogleFitDataSource.Data = syncMutex.withLock {
        withContext(ioDispatcher) {
            val range = appScope.getSyncRange(syncManager.storage.googleFitLastSyncTime)
            // A failed read throws out of withLock, which releases the mutex.
            val response = readData(buildReadRequest(DataType.TYPE_WEIGHT, range))
            // Points found in buckets and in top-level data sets are both transformed and merged
            // into one result.
            GoogleFitDataSource.Data(
                range,
                MappingOutput.merge(listOf(processBuckets(response), processDataSets(response))).result,
            )
        }
    }

    override fun disconnect() {
        // Without the weight scope nothing is restarted.
        if (hasRequiredScopes()) {
            logger.logInfo("Restarting Google Fit")
            // Only restart when the sync work isn't already running.
            if (!syncManager.storage
                    .isGoogleFitConnected() || workScheduler.workManagerLazy.value.getWorkInfosForUniqueWork(
                    "FetchGoogleFitWorker"
                ).get().let { info ->
                    info.isNullOrEmpty() || info[0].state.isFinished
                }
            ) {
                // The sync manager is disconnected before runJob starts the worker.
                syncManager.disconnect()
                workScheduler.runJob()
            }
        }
    }

    override fun handleActivityResult(data: Intent?, fragment: Fragment): Boolean =
        try {
            // getResult throws ApiException when sign-in failed, which leads to the catch branch.
            // The account it returns is not kept, because attachFragment looks it up again.
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                ApiException::class.java
            )
            logger.logInfo("Google signin successful")
            attachFragment(fragment)
            true
        } catch (apiException: ApiException) {
            // Three sign-in codes get fixed messages, and any other code is named by
            // CommonStatusCodes.
            logger.logError(
                Error(
                    "Google signin error: ${
                        when (apiException.statusCode) {
                            GoogleSignInStatusCodes.SIGN_IN_FAILED -> "A non-recoverable sign in failure occurred"
                            GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> "Sign in action cancelled"
                            GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> "Sign-in in progress"
                            else -> CommonStatusCodes.getStatusCodeString(apiException.statusCode)
                        }
                    }", apiException
                )
            )
            false
        }

    override fun connect() {
        // Queued work is cancelled before the manager connects.
        workScheduler.cancelExistingWork()
        syncManager.connect()
    }

    override suspend fun requestPermissions(): Boolean = suspendCancellableCoroutine { continuation ->
        if (hasRequiredScopes()) {
            // When the scope is already held, access is revoked, and true is returned only after
            // the revoke succeeds. A failed revoke throws and skips connect and cancel.
            val options = GoogleSignInOptions.Builder()
                .addExtension(signInOptionsExtension.value)
                .build()
            GoogleSignIn.getClient(context, options).revokeAccess()
                .addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
                .addOnSuccessListener {
                    syncManager.connect()
                    workScheduler.cancelExistingWork()
                    continuation.resume(true)
                }
        } else {
            // When no scope is held, nothing is revoked and the result is false.
            syncManager.connect()
            workScheduler.cancelExistingWork()
            continuation.resume(false)
        }
    }

    override fun attachFragment(fragment: Fragment) {
        if (!hasRequiredScopes()) {
            // Opens the consent flow for the current account, and the answer arrives as a fragment
            // result.
            GoogleSignIn.requestPermissions(
                fragment,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                getSignedInAccount(),
                signInOptionsExtension.value
            )
        } else {
            // Only the first entry in the work info list is checked, and an empty or null list
            // counts as not running.
            if (!syncManager.storage
                    .isGoogleFitConnected() || workScheduler.workManagerLazy.value.getWorkInfosForUniqueWork(
                    "FetchGoogleFitWorker"
                ).get().let { it.isNullOrEmpty() || it[0].state.isFinished }
            ) {
                syncManager.disconnect()
                workScheduler.runJob()
            }
        }
    }

    /**
     * Reads no state. It always cancels the work, disconnects the manager and restarts the job,
     * then returns runJob's result.
     */
    override fun isConnected(): Boolean {
        workScheduler.cancelExistingWork()
        syncManager.disconnect()
        return workScheduler.runJob()
    }

    private fun getSignedInAccount(): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(context, signInOptionsExtension.value)

    private suspend fun processBuckets(response: DataReadResponse): MappingOutput =
        MappingOutput.merge(response.buckets.map { uploadDataSets(it.dataSets) })

    private suspend fun processDataSets(response: DataReadResponse): MappingOutput =
        uploadDataSets(response.dataSets)

    private suspend fun readData(request: DataReadRequest): DataReadResponse =
        suspendCancellableCoroutine { continuation ->
            Fitness.getHistoryClient(context, getSignedInAccount())
                .readData(request)
                .addOnSuccessListener { response -> continuation.resume(response) }
                .addOnFailureListener { exception ->
                    logger.logError(exception)
                    continuation.resumeWithException(exception)
                }
        }

    private suspend fun uploadDataSets(dataSets: List<DataSet>): MappingOutput =
        MappingOutput.merge(dataSets.map { uploadDataPoints(it.dataPoints) })

    /**
     * An empty list never reaches the transformer, and a null from the transformer also yields an
     * empty output.
     */
    private suspend fun uploadDataPoints(dataPoints: List<DataPoint>): MappingOutput =
        when (dataPoints.isNotEmpty()) {
            true -> {
                dataPointsSyncer.transformPoints(dataPoints) ?: MappingOutput(emptyList(), emptyList())
            }
            false -> MappingOutput(emptyList(), emptyList())
        }

    private fun hasRequiredScopes(): Boolean =
        GoogleSignIn.hasPermissions(getSignedInAccount(), signInOptionsExtension.value)


    companion object {
        // toEpochSecond drops any fraction of a second, so an end of 10:00:00.9 is requested as
        // 10:00:00.
        private fun buildReadRequest(type: DataType, dateTimeRange: GoogleFitDataSource.ZonedDateTimeRange) =
            DataReadRequest
                .Builder()
                .read(type)
                .setTimeRange(
                    dateTimeRange.startTime.toEpochSecond(),
                    dateTimeRange.endTime.toEpochSecond(),
                    TimeUnit.SECONDS
                )
                .build()
    }
}
