/*
 * Collects view state values and, on success, loads the URL they carry once, then shows the page
 * views on every success.
 */
package unnamed

import android.net.Uri
import com.garvavia.discover.webviewContent.CourseWebViewFragment

class WebUrlUpdater(val fragment: CourseWebViewFragment, val binding: ViewBinding2) : Vt0<StateValue<Any>> {
    override suspend fun a(value: StateValue<Any>) {
        // Values without UpdateSuccess are ignored entirely, and page views are not shown for
        // them.
        if (value.b !is BooleanValue.UpdateSuccess) return

        val urlValue = value.a as UrlValue
        val url = urlValue.a

        // pendingLoad stays true after the first load, so later successes skip loadUrl and only
        // refresh the views.
        if (!fragment.pendingLoad) {
            fragment.currentUrl = Uri.parse(url).toString()
            this.binding.f.loadUrl(url)
            fragment.pendingLoad = true
        }

        CourseWebViewFragment.showPageViews(fragment, binding)
    }
}
