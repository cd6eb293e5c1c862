/*
 * Holds three untyped references set by one of two constructors. The types held depend on which
 * constructor was used, so readers must cast to match.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

class ScreenDependencies3 {
    val repository: Any?
    val appointmentsRepository: Any?
    val dataSource: Any?

    constructor(a: CoroutineDispatcher?, b: ScopedRunner, c: ContextBundle?) {
        this.repository = a
        this.appointmentsRepository = b
        this.dataSource = c
    }

    constructor(a: FragmentActivity, b: NavController?, c: ActivityHelper?) {
        this.repository = a
        this.appointmentsRepository = b
        this.dataSource = c
    }
}
