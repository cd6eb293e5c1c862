/*
 * Value class pairing a SurfaceEdge with its list of output configs, with equality, hashing and
 * text derived from both. It compares equal to any SurfaceProcessorNode.In that has an equal edge
 * and an equal config list.
 */
package unnamed;

import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.util.OutConfig;
import java.util.ArrayList;
import java.util.List;

public final class SurfaceOutConfigs extends SurfaceProcessorNode.In {
    public final SurfaceEdge surfaceEdge;
    public final ArrayList outConfigs;

    public SurfaceOutConfigs(SurfaceEdge surfaceEdge, ArrayList outConfigs) {
        // Only surfaceEdge is null-checked. A null outConfigs is accepted, but equals and hashCode
        // then throw NullPointerException.
        if (surfaceEdge == null) {
            throw new NullPointerException("Null surfaceEdge");
        }
        this.surfaceEdge = surfaceEdge;
        // The given list is stored, not copied, so later changes by the caller show through
        // getOutConfigs.
        this.outConfigs = outConfigs;
    }

    @Override
    public final List<OutConfig> getOutConfigs() {
        return this.outConfigs;
    }

    @Override
    public final SurfaceEdge getSurfaceEdge() {
        return this.surfaceEdge;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // Accepts any implementation of In, not only this class, so equality holds across
        // implementations.
        if (!(other instanceof SurfaceProcessorNode.In)) {
            return false;
        }

        SurfaceProcessorNode.In otherSurfaceOutConfigs = (SurfaceProcessorNode.In) other;
        SurfaceEdge otherSurfaceEdge = otherSurfaceOutConfigs.getSurfaceEdge();

        return this.surfaceEdge.equals(otherSurfaceEdge)
                && this.outConfigs.equals(otherSurfaceOutConfigs.getOutConfigs());
    }

    public final int hashCode() {
        // Multiplies the edge hash, mixed with 1000003, by 1000003, then XORs in the list hash, so
        // both parts affect the result.
        int h = 1000003 * (1000003 ^ this.surfaceEdge.hashCode());
        return h ^ this.outConfigs.hashCode();
    }

    public final String toString() {
        return "In{surfaceEdge=" + this.surfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}
