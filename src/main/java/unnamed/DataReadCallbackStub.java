/*
 * Binder callback registered under the IDataReadCallback descriptor; it holds the ReadRequestTask
 * to notify, a slot for the response and a state that starts at 0.
 */
package unnamed;

public final class DataReadCallbackStub extends FitnessCallbackBinder {
    public BucketResponse callback;
    public int state;
    public final ReadRequestTask listener;

    public DataReadCallbackStub(ReadRequestTask readRequestTask) {
        attachInterface(this, "com.google.android.gms.fitness.internal.IDataReadCallback");
        this.state = 0;
        this.listener = readRequestTask;
    }
}
