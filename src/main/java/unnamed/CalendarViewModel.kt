/*
 * Backs a calendar shown one week at a time. weekOffset picks the week relative to today. dateOf
 * and weekDays turn that offset into seven CalendarDay cells, with progress taken from
 * calendarData.dailyValues. updateCalendar launches a coroutine on dispatcher that computes back
 * and forward flags and a title, then writes a copied CalendarState holding those cells into the
 * state flow. calendarData is lateinit and both paths read it, so it must be set before either
 * runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

import com.garvavia.diga.R
import java.time.LocalDate

class CalendarViewModel(
    val dispatcher: CoroutineDispatcher,
    val logger: Logger2,
    val calendarSharedRepository: CalendarSharedRepository,
    val dateTimeHelper: DateTimeHelper
) : BaseViewModel<CalendarState>(logger) {

    lateinit var calendarData: CalendarData

    // Offset in weeks from the current week
    var weekOffset = 0
    var job: Qg2? = null
    /**
     * Captured once at construction. weekDays uses it to pick the selected weekday and the update
     * puts it into the state, while dateOf calls dateTimeHelper.today() afresh on every call.
     */
    var today: LocalDate = dateTimeHelper.today()

    init {
        state = MutableStateFlow(
            StateValue(
                CalendarState(CalendarNavigation(0), emptyList(), LocalDate.now(), emptyList(), 0),
                UpdateSuccess(false)
            )
        )
    }

    /**
     * Counts dayOfWeek from 1 at DateUtils.weekStart of the week shifted by weekOffset. For
     * example, dayOfWeek 3 with weekOffset -1 is that weekStart plus two days, one week before
     * today's week.
     */
    fun dateOf(dayOfWeek: Int, weekOffset: Int): LocalDate {
        val date = dateTimeHelper.today().plusWeeks(weekOffset.toLong())
        val weekStart = DateUtils.weekStart(date)
        val day = weekStart.plusDays((dayOfWeek - 1).toLong())
        return day
    }

    /**
     * Always returns seven cells, for dayOfWeek 1 to 7, and a date with no entry in dailyValues
     * gets progress 0.0f. A cell is selected only when the weekOffset argument equals the field
     * and dayOfWeek matches today's java.time value (Monday 1, Sunday 7), so on a Wednesday only
     * cell 3 is selected.
     */
    fun weekDays(weekOffset: Int): ArrayList<CalendarDay> {
        val days = ArrayList<CalendarDay>()
        for (dayOfWeek in 1..7) {
            val date = dateOf(dayOfWeek, weekOffset)
            val isSelected = weekOffset == this.weekOffset && dayOfWeek == today.dayOfWeek.value
            val checkedDate = dateOf(dayOfWeek, weekOffset)
            val isInFuture = dateTimeHelper.isInFuture(checkedDate)
            val value = calendarData.dailyValues[date]
            val progress = value ?: 0.0f
            days.add(CalendarDay(dayOfWeek, date, isInFuture, isSelected, progress))
        }
        return days
    }

    fun updateCalendar() {
        val scope = KB2.a(this)

        @DebugMetadata(c = "com.garvavia.compose.common.ui.views.calendar.CalendarViewModel\$updateCalendar\$1", f = "CalendarViewModel.kt", l = [], m = "invokeSuspend")
        class UpdateCalendarCoroutine(continuation: Continuation<in UpdateCalendarCoroutine>?) :
            hl2(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

            override fun p(receiver: Any?, completion: Any?): Any? {
                val coroutineScope = receiver as CoroutineScope
                return (r(completion as Continuation<*>, coroutineScope) as UpdateCalendarCoroutine).u(zx2.a)
            }

            override fun r(completion: Continuation<*>, value: Any?): Continuation<*> {
                return UpdateCalendarCoroutine(completion as Continuation<in UpdateCalendarCoroutine>?)
            }

            override fun u(result: Any?): Any? {
                ResultKt.throwOnFailure(result)
                val viewModel = this@CalendarViewModel
                val stateFlow = viewModel.state() as MutableStateFlow<StateValue<CalendarState>>
                val value = stateFlow.value
                val current = stateFlow.value.data
                val navigation = stateFlow.value.data.navigation
                val weekOffset = viewModel.weekOffset
                val firstDate = viewModel.calendarData.range.start
                val dateTimeHelper = viewModel.dateTimeHelper
                val weeksToStart = DateUtils.weeksBetween(firstDate, dateTimeHelper.today())
                // Going back is allowed only while the offset stays above the week count to
                // range.start. With weeksToStart at -4, offset -3 gives true and offset -4 gives
                // false.
                val canGoBack = weekOffset > weeksToStart
                val title: UiText
                // Offset 0 uses the fixed current-week string. Any other offset shows its week
                // start and week end, formatted by formatDateRange and joined with " - ".
                if (viewModel.weekOffset == 0) {
                    title = ResourceText(R.string.calendar_navigation_current_week)
                } else {
                    val date = dateTimeHelper.today().plusWeeks(viewModel.weekOffset.toLong())
                    val weekStart = DateUtils.weekStart(date)
                    val weekEnd = DateUtils.weekEnd(date)
                    val range = dateTimeHelper.formatDateRange(weekStart, weekEnd)
                    val text = (range.a as String) + " - " + (range.d as String)
                    title = PlainText(text)
                }
                val currentOffset = viewModel.weekOffset
                // Mirrors canGoBack using range.end: going forward is allowed only while the
                // offset is below that week count.
                val canGoForward =
                    currentOffset < DateUtils.weeksBetween(viewModel.calendarData.range.end, dateTimeHelper.today())
                stateFlow.l(
                    null,
                    value.copy(
                        current.copy(
                            CalendarNavigation(canGoBack, title, canGoForward),
                            viewModel.weekDays(viewModel.weekOffset),
                            viewModel.today
                        )
                    )
                )
                return zx2.a
            }
        }

        val updateCoroutine = UpdateCalendarCoroutine(null)
        val dispatcher = this.dispatcher
        CK1.h(scope, dispatcher, null, updateCoroutine, 2)
        CK1.h(KB2.a(this), dispatcher, null, CalendarUpdateWeeksLambda(this), 2)
    }
}
