/*
 * Runnable that sends a conditional user property through the owner's client q. When q is null it
 * logs a discard message and stops. Otherwise it calls v with the client, the property (or null
 * when clearExpired is set) and the metadata, then calls D.
 */
package unnamed;

public final class ConditionalPropertySendTask implements Runnable {
    public final tZ2 conditionalProper;
    public final boolean clearExpired;
    public final RL2 property;
    public final MW2 owner;

    public ConditionalPropertySendTask(MW2 owner, tZ2 conditionalProper, boolean clearExpired, RL2 property, RL2 unusedProperty) {
        super();
        this.conditionalProper = conditionalProper;
        this.clearExpired = clearExpired;
        this.property = property;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MW2 owner = this.owner;
        yQ2 client = owner.q;
        if(client == null) {
            owner.j().s.a("Discarding data. Failed to send conditional user property to service");
            return;
        }

        tZ2 metadata = this.conditionalProper;
        // Calling D after v keeps that order for every successful send.
        owner.v(client, this.clearExpired ? null : this.property, metadata);
        owner.D();
    }
}
