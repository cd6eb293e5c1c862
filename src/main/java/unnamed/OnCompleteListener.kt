/*
 * Declares a single callback, onComplete, that takes no arguments and returns nothing, for
 * implementers to supply.
 */
package unnamed

 interface OnCompleteListener {

    fun onComplete()
}
