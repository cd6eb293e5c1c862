/*
 * Member-injection entry point that fills the dependencies of a GraphWaistCircumferenceView.
 */
package unnamed;

import com.garvavia.shared.view.GraphWaistCircumferenceView;

public interface GraphWaistCircumferenceInjector {

    void inject(GraphWaistCircumferenceView view);
}
