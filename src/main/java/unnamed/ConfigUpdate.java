/*
 * Value object wrapping the set of changed config keys. Equality compares key sets against any
 * ConfigUpdateBase, so two updates with the same keys are equal whatever their concrete class.
 * hashCode mixes in only the set's hash, which keeps it consistent with equals.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ConfigUpdate extends ConfigUpdateBase {
    public final HashSet updatedKeys;

    public ConfigUpdate(HashSet set) {
        this.updatedKeys = set;
    }

    @Override
    public final Set<String> getUpdatedKeys() {
        return this.updatedKeys;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigUpdateBase) {
            return this.updatedKeys.equals(((ConfigUpdateBase) obj).getUpdatedKeys());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ConfigUpdate{updatedKeys=" + String.valueOf(this.updatedKeys) + "}";
    }
}
