/*
 * By default, setSingle calls setPair with zero as the second value.
 */
package unnamed

public interface ValueSetter2 {
    public open fun setSingle(value: Float) {
        setPair(value, 0f)
    }

    public abstract fun setPair(first: Float, second: Float)
}
