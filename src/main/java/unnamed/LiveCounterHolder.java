/*
 * View model that holds the data manager it was built with and an integer LiveData count.
 */
package unnamed;

/**
 * Holder for LiveData with an integer value
 */
public class LiveCounterHolder extends BaseViewModel {
    public final com.garvavia.chat.repository.DataManagerImpl dataSource;
    /**
     * Not set by the constructor, so it stays null until it is assigned.
     */
    public androidx.lifecycle.LiveData<Integer> countLiveData;
    
    public LiveCounterHolder(com.garvavia.chat.repository.DataManagerImpl dataSource) {
        this.dataSource = dataSource;
    }
}
