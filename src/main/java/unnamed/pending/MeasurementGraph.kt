package unnamed.pending

import unnamed.DateTimeHelper
import unnamed.MeasurementPairingUseCase

// Holders for the measurement classes that the graph (AppModule) builds and that are
// not in the build yet: the measurement repositories and their mappers (the measurement part,
// README "Measurements"). AppModule imports
// this package on demand, so a class of package unnamed with the same name takes the name over as
// soon as it comes into the build; this file then loses that holder. A holder keeps what the graph
// gives it.

interface MeasurementsApi

class BodyMetricsConfig(val config: Any?)

class MeasurementPairingHolder(val pairingUseCase: MeasurementPairingUseCase)

class MeasurementsMapper(val dateTimeHelper: DateTimeHelper)

class MeasurementCache

class MeasurementsRepository(vararg val dependencies: Any?)

/** The journal's status mapper (StatusMapper of package unnamed is another class merged under that name). */
class StatusMapper
