/*
 * Returns the owner's target cast to Provider4 after passing it to
 * DispatchHelper.requireNonNullProvided. A target of another type throws ClassCastException.
 */
package unnamed;

public final class ProviderGetter
implements Provider3 {
	public final ProviderOwner owner;

    public ProviderGetter(ProviderOwner ownerProvider) {
        this.owner = ownerProvider;
    }

    @Override
    public final Object get() {
        Provider4 provider4 = (Provider4)this.owner.target;
        DispatchHelper.requireNonNullProvided(provider4);
        return provider4;
    }
}
