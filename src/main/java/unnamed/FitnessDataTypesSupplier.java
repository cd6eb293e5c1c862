/*
 * Builds a sign-in extension that requests five fitness data types: three from the fitness library
 * and two from ExtraDataTypes. invoke delegates to b, so each call returns a new object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.fitness.data.DataType;

public final class FitnessDataTypesSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return b();
    }

    public final Object b() {
        GoogleSignInExtension.Builder builder = new GoogleSignInExtension.Builder();
        builder.addDataType(DataType.r);
        builder.addDataType(DataType.J);
        builder.addDataType(DataType.B);
        builder.addDataType(ExtraDataTypes.secondaryType);
        builder.addDataType(ExtraDataTypes.primaryType);
        return new GoogleSignInExtension(builder);
    }
}
