package unnamed;

/**
 * Callback that receives the result of an operation.
 */
public interface ResultCallback7<T> {

    /**
     * This is the only abstract method, so a lambda can implement the interface.
     */
    void onResult(T result);
}
