/*
 * Suspension frame for MeasurementMapper4.mapResponses. Its fields keep that function's locals
 * alive across suspensions: the mood collections and their iterator, the current mood's strings
 * and source, its start and end times and their epoch values. invokeSuspend stores the resumed
 * result, sets the sign bit of labelState and calls mapResponses with a null first argument and
 * this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.time.ZonedDateTime
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(f = "MoodMapper.kt", l = [32], m = "mapMood", c = "com.garvavia.measurement.model.transformer.mapper.MoodMapper")
internal class MapMoodContinuation(private val outer: MeasurementMapper4, continuation: ContinuationImpl?) :
    ContinuationImpl(continuation) {
    var labelState = 0
    var mapper: MeasurementMapper4? = null
    var sourceMoods: Collection<*>? = null
    var moodList: List<*>? = null
    var moodListCopy: List<*>? = null
    var moodIterable: Collection<*>? = null
    var moodIterator: Iterator<*>? = null
    var moodLabel: String? = null
    var moodKey: String? = null
    var moodDate: DataSource? = null
    var startTime: ZonedDateTime? = null
    var endTime: ZonedDateTime? = null
    var rawMood: String? = null
    var startEpoch: Long = 0
    var endEpoch: Long = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelState = labelState or Int.MIN_VALUE
        return outer.mapResponses(null, this)
    }
}
