/*
 * Immutable view state holding a course, which is null until one is supplied.
 */
package unnamed

data class CourseOverviewViewState(val course: Course? = null)
