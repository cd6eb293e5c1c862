/*
 * Abstract description of a resource, given by a name and a list of keys.
 */
package unnamed;

import java.util.List;

public abstract class ResourceDescriptor {
    public abstract List<String> getKeys();

    public abstract String getName();
}
