package unnamed;

/**
 * Holder for LiveData with an integer value
 */
public class LiveCounterHolder extends BaseViewModel {
    public final DataSource dataSource;
    /**
     * Not set by the constructor; stays null until assigned elsewhere.
     */
    public androidx.lifecycle.n<Integer> countLiveData;
    
    public LiveCounterHolder(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
