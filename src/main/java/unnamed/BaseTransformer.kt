/*
 * Abstract base type that only marks subclasses as TransformationSource implementations and adds
 * no members.
 */
package unnamed

public abstract class BaseTransformer : TransformationSource
