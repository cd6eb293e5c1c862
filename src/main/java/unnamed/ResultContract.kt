/*
 * Base for a contract that gets a result through an Intent. Subclasses build the intent for an
 * input and parse the returned intent and result code into an output.
 */
package unnamed

import android.content.Context
import android.content.Intent
import java.io.Serializable

abstract class ResultContract<in I, O> {
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): Result<O>? {
        return null
    }

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    class Result<T>(val value: Serializable)
}
