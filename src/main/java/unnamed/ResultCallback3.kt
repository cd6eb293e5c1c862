/*
 * A callback that receives string results through onResult, with onFinished as a separate
 * completion signal.
 */
package unnamed

interface ResultCallback3 {
  fun onResult(result: String)

  fun onFinished()
}
