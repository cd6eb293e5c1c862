/*
 * Pairs an Android Context with a DateTimeHelper so both travel together.
 */
package unnamed

import android.content.Context

class ContextBundle(val context: Context, val config: DateTimeHelper)
