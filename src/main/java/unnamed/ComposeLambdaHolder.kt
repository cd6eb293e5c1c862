/*
 * Wraps a two-argument function and passes it to the InnerPlaceable constructor.
 */
package unnamed

class ComposeLambdaHolder(block: (Any?, Any?) -> Any?)
  : InnerPlaceable(block)
