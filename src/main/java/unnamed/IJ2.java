/*
 * Adds two abstract methods to a Play services API interface, one of which takes ClientCallbacks.
 */
package unnamed;

public interface IJ2 extends com.google.android.gms.common.api.a.f {
    void m(ClientCallbacks callbacks);

    void o();
}
