/*
 * A value event wrapping one non-null SurfaceOutput with a fixed event code of 0.
 */
package unnamed;

public final class SurfaceOutputEvent extends SurfaceOutput.Event {
    public final SurfaceOutput surfaceOutput;

    public SurfaceOutputEvent(SurfaceOutput surfaceOutput) {
        // Rejects null at construction, so equals and hashCode can rely on surfaceOutput.
        if (surfaceOutput == null) {
            throw new NullPointerException("Null surfaceOutput");
        }
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public final int getEventCode() {
        return 0;
    }

    @Override
    public final SurfaceOutput getSurfaceOutput() {
        return this.surfaceOutput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceOutput.Event) {
            SurfaceOutput.Event event = (SurfaceOutput.Event) obj;
            // Matches any SurfaceOutput.Event implementation whose code is 0 and whose output is
            // equal, not only this class.
            return event.getEventCode() == 0 && this.surfaceOutput.equals(event.getSurfaceOutput());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.surfaceOutput.hashCode() ^ 0xd5009d89;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.surfaceOutput);
        StringBuilder sb = new StringBuilder();
        // For an output whose string form is "S1", the result is "Event{eventCode=0,
        // surfaceOutput=S1}".
        sb.append("Event{eventCode=0, surfaceOutput=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
