/*
 * Listener type that receives a ResultEvent through its single onResult method.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(ResultEvent resultEvent);
}
