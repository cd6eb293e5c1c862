/*
 * Callback that receives one ResultData value through onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultData resultData);
}
