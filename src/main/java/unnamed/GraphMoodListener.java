package unnamed;

import com.garvavia.shared.view.GraphMoodView;

public interface GraphMoodListener {
    public void onGraphReady(GraphMoodView graphMoodView);
}
