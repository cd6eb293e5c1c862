/*
 * Suspends while collecting repository dates, applying each through DateCollector.
 */
package unnamed

suspend fun observeRepository(viewModel: CalendarViewModel) {
    viewModel.calendarRepository.observeDates().collect(DateCollector(viewModel))
}
