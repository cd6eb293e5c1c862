/*
 * Bundles four collaborators in Any-typed fields, so two unrelated dependency sets can fill the
 * same slots; callers must cast when reading them.
 */
package unnamed

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher

class ServiceHolder {
    /**
     * Typed Any because each constructor stores different types here: the second puts a
     * CoroutineDispatcher into mapper and a Moshi into moshi.
     */
    val service: Any
    val repository: Any
    val mapper: Any
    val moshi: Any

    constructor(
        service: BodyMetricsSource,
        repository: MeasurementFormatter,
        mapper: DateTimeHelper,
        moshi: MealLogItemMapper,
    ) {
        this.service = service
        this.repository = repository
        this.mapper = mapper
        this.moshi = moshi
    }

    // The image processor is accepted but not stored.
    constructor(
        service: FoodImageAnalysisApi,
        repository: LocaleContext,
        imageProcessor: BitmapImageProcessor,
        mapper: CoroutineDispatcher,
        moshi: Moshi,
    ) {
        this.service = service
        this.repository = repository
        this.mapper = mapper
        this.moshi = moshi
    }
}
