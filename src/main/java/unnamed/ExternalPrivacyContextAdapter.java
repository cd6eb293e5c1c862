/*
 * A value object wrapping one PrequestImpl. It equals any ExternalPrivacyContext whose getPrequest
 * equals its own, treating two nulls as equal. toString shows the wrapped prequest.
 */
package unnamed;

public final class ExternalPrivacyContextAdapter extends ExternalPrivacyContext {
    public final PrequestImpl prequest;

    public ExternalPrivacyContextAdapter(PrequestImpl prequestImpl) {
        this.prequest = prequestImpl;
    }

    @Override
    public final Prequest getPrequest() {
        return this.prequest;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any ExternalPrivacyContext subtype can match, and only the prequest is compared.
        if (object instanceof ExternalPrivacyContext) {
            ExternalPrivacyContext externalPrivacyContext = (ExternalPrivacyContext)object;
            PrequestImpl prequest = this.prequest;
            if (prequest == null ? externalPrivacyContext.getPrequest() == null : prequest.equals(externalPrivacyContext.getPrequest())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        PrequestImpl prequestImpl;
        // A null prequest hashes as 0 before the XOR, which agrees with equals treating two null
        // prequests as equal.
        int n = (prequestImpl = this.prequest) == null ? 0 : prequestImpl.hashCode();
        return n ^ 0xF4243;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }
}
