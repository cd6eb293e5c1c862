/*
 * Generic type whose nested Callback receives a ResultSource through onResult.
 */
package unnamed;

public interface Result<T> {
    public interface Callback<T> {
        void onResult(ResultSource<T> result);
    }
}
