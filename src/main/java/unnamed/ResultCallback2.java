package unnamed;

/**
 * Callback for an asynchronous call: onFailure receives the throwable and onSuccess receives the
 * response.
 */
public interface ResultCallback2<T> {
    void onFailure(QA<T> call, Throwable t);

    void onSuccess(QA<T> call, jY1<T> response);
}
