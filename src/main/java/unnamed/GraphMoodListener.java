/*
 * Declares one method that receives a GraphMoodView to inject into.
 */
package unnamed;

import com.garvavia.shared.view.GraphMoodView;

public interface GraphMoodListener {
    public void inject(GraphMoodView graphMoodView);
}
