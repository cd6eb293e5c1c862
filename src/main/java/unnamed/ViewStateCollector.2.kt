package unnamed

import com.garvavia.discover.webviewContent.CourseWebViewFragment

class ViewStateCollector(val viewStateFlow: Ls1<StateValue<Any>>, val fragment: CourseWebViewFragment, val binding: ViewBinding2) {
    suspend operator fun invoke() {
        val collector = WebUrlUpdater(fragment, binding)
        // Suspends while collecting; every emitted value is handed to WebUrlUpdater.
        viewStateFlow.c(collector)
    }
}
