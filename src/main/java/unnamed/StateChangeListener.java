package unnamed;

public interface StateChangeListener {
    /**
     * Receives the work spec id and a boolean for each reported change.
     */
    void onStateChanged(WorkSpecId workSpecId, boolean z);
}
