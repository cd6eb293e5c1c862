package unnamed.pending

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.DateTimeHelper
import unnamed.GoogleFitDataSource
import unnamed.GoogleFitWorkScheduler
import unnamed.MeasurementPairingUseCase
import unnamed.SyncManager
import unnamed.TimberLogger
import unnamed.UnitRepository

// Holders for the measurement and Google Fit classes that the graph (AppModule) builds and that are
// not in the build yet: the measurement repositories and their mappers (the measurement part,
// README "Measurements"), and the Google Fit repository with its transformer. AppModule imports
// this package on demand, so a class of package unnamed with the same name takes the name over as
// soon as it comes into the build; this file then loses that holder. A holder keeps what the graph
// gives it; where the app would call it, it fails with that message (the Google Fit permission
// request at the main screen's start answers that none is granted).

private fun notInBuild(name: String): Nothing = error("$name is not in the build yet")

interface MeasurementsApi

class BodyMetricsConfig(val config: Any?)

class MeasurementPairingHolder(val pairingUseCase: MeasurementPairingUseCase)

class MeasurementsMapper(val dateTimeHelper: DateTimeHelper)

class MeasurementCache

class MeasurementsRepository(vararg val dependencies: Any?)

/** The journal's status mapper (StatusMapper of package unnamed is another class merged under that name). */
class StatusMapper
