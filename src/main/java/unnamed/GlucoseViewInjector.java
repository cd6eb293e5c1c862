/*
 * Member-injection entry point for GraphBloodGlucoseView instances.
 */
package unnamed;

import com.garvavia.shared.view.GraphBloodGlucoseView;

public interface GlucoseViewInjector {
    void inject(GraphBloodGlucoseView graphBloodGlucoseView);

}
