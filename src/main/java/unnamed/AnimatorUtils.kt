/*
 * Groups static helpers with a variant-switched instance. The companion builds bitmap images and
 * runs collected suspend actions so that every one runs and failures are combined. It also packs
 * durations into a shifted long form and stretches an AnimatorSet with a placeholder animator as
 * long as its longest child. The instance's get and mapEntry pick their behavior from the
 * constructor's variant number: get reads one of three flag holders, and mapEntry turns either a
 * to-do device item or a weight measurement into its model.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.garvavia.diga.R
import java.util.ArrayList

class AnimatorUtils(private val variant: Int) : ComposeMarker {

  companion object {
    const val DEFAULT_MODE: Int = 0
    const val DEFAULT_KIND: Int = 0
    const val DEFAULT_LEVEL: Int = 0
    const val DEFAULT_STYLE: Int = 0
    const val DEFAULT_SCOPE: Int = 0

    @JvmStatic
    fun createBitmap(width: Int, height: Int, config: Int): BitmapImage {
      val color = ColorSpaceDefaults.standard
      BitmapUtils.toBitmapConfig(config)
      val bitmap: Bitmap = NativeBitmaps.create(width, height, config, true, color)
      return BitmapImage(bitmap)
    }

    @JvmStatic
    suspend fun runAllSuspending(list: List<Any?>, updater: DataUpdater) {
      val futures = mutableListOf<suspend () -> Unit>()
      // Actions are only collected into futures while update runs; they are invoked afterwards, in
      // list order.
      updater.update(CollectingUpdateBlock(list, futures, null))
      var throwable: Throwable? = null
      // Every action runs; later failures are attached to the first one.
      futures.forEach {
        try {
          it()
        } catch (e: Throwable) {
          val first = throwable
          if (first == null) {
            throwable = e
          } else {
            first.addSuppressed(e)
          }
        }
      }
      // The rethrow waits until every collected action has been attempted.
      throwable?.let { throw it }
    }

    @JvmStatic
    fun currentThreadId(): Long {
      return Thread.currentThread().id
    }

    @JvmStatic
    fun encodeDuration(t: Long): Long {
      // Shifts left by one and sets the low bit, so 5 becomes 11. The millisecond path below
      // yields odd results this way, while the nanosecond paths use a plain shift and yield even
      // ones.
      return (t shl 1) + 1L
    }

    @JvmStatic
    fun invokeComposable(r: Composer, content: @Composable () -> Unit) {
      @Suppress("UNCHECKED_CAST")
      val function = content as (Composer, Int) -> Unit
      function(r, 1)
    }

    @JvmStatic
    fun playTogetherWithDuration(set: AnimatorSet, list: ArrayList<Animator>) {
      var duration: Long = 0

      for (i in list.indices) {
        val that: Animator = list[i]
        // A child's end time is its start delay plus its duration; for children at 100+300 and
        // 0+500 the maximum is 500.
        val t = that.getStartDelay() + that.getDuration()
        duration = Math.max(duration, t)
      }

      // This no-op animator of the maximum length goes in at index 0 of the caller's list, which
      // is changed in place, so playTogether lasts at least as long as the longest child.
      val anim: Animator = ValueAnimator.ofInt(0, 0)
      anim.setDuration(duration)
      list.add(0, anim)
      set.playTogether(list)
    }

    @JvmStatic
    fun durationOfInt(i: Int, bi: DurationScale): Long {
      val l = i.toLong()
      // Scales comparing at or below SECONDS convert straight to nanoseconds and are shifted;
      // other scales go through the range check in durationOfLong.
      return if (bi.compareTo(DurationScale.SECONDS) <= 0) {
        DurationConversions.convert(l, bi, DurationScale.NANOSECONDS) shl 1
      } else {
        durationOfLong(l, bi)
      }
    }

    @JvmStatic
    fun durationOfLong(l: Long, bi: DurationScale): Long {
      // The nanosecond limit is expressed in bi units, so the range is checked before any
      // conversion that could overflow.
      val maxNanos: Long = DurationConversions.convert(4611686018426999999L, DurationScale.NANOSECONDS, bi)
      return if (l in -maxNanos..maxNanos) {
        DurationConversions.convert(l, bi, DurationScale.NANOSECONDS) shl 1
      } else {
        // Values beyond the nanosecond range are kept in milliseconds.
        val millis: Long = DurationScale.MILLISECONDS.timeUnit.convert(l, bi.timeUnit)
        // Clamping first keeps the shift and the added bit within Long range.
        val encodeDuration: Long = encodeDuration(RangeUtils.clamp(millis, -4611686018427387903L, 4611686018427387903L))
        encodeDuration
      }
    }
  }

  /**
   * Variants 13 and 14 use their own flag suppliers and every other variant uses the default
   * holder; each supplier result is cast, so a supplier of another type throws ClassCastException.
   */
  override fun get(): Any = when (variant) {
    13 -> (FeatureFlagHolder.supplier.get() as FeatureFlags).value()
    14 -> (ExperimentFlagHolder.supplier.get() as ExperimentFlags).value()
    else -> (DefaultFlagHolder.supplier.get() as DefaultFlags).value()
  }

  /**
   * Variant 11 expects a to-do device item; every other variant casts value to a weight
   * measurement, so an argument of the wrong type throws ClassCastException.
   */
  fun mapEntry(handle: SuspendHandle, value: Any?): Any = when (variant) {
    11 -> {
      val entry = value as TodoDeviceItem
      TodoDevice(
        entry.title,
        when (entry.iconRes) {
          R.drawable.todo_weight -> DeviceType.WeightScale
          R.drawable.todo_activity -> DeviceType.ActivityMonitor
          R.drawable.todo_blood_glucose -> DeviceType.BloodGlucoseMonitor
          R.drawable.todo_blood_pressure -> DeviceType.BloodPressureMonitor
          else -> DeviceType.Unknown
        },
        entry.status,
      )
    }
    else -> {
      val measurement = value as WeightMeasurement
      // The weight is stored as its string form, tagged with the weight series and subtype, and
      // marked as coming from a connected device.
      MeasurementEntry(
        MeasurementSeries.WEIGHT.seriesId,
        measurement.recordedAt,
        MeasurementSubtype.Weight.subtypeId,
        measurement.value.toString(),
        DeviceReference(measurement.deviceInfo),
        null,
        EntrySource.CONNECTED_DEVICE,
        EmptyExtras,
      )
    }
  }
}
