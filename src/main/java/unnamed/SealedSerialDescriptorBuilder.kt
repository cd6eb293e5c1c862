/*
 * Builds the serial descriptor for a sealed class: a string "type" element followed by a
 * contextual "value" element named after the base class.
 */
package unnamed

import kotlin.jvm.internal.Lambda

// Describes a sealed value as a "type" element and a contextual "value" element.
class SealedSerialDescriptorBuilder(
    val serializer: SealedSerializer<Any>,
) : Lambda<Unit>(1), Function1<DescriptorBuilder, Unit> {

    override fun invoke(builder: DescriptorBuilder) {
        builder.element("type", StringTypeSerializer.descriptor)
        val serializer = this.serializer
        // The value descriptor is named after the base class's simple name, so base class Shape
        // gives kotlinx.serialization.Sealed<Shape>. Its details come from SealedDescriptorLambda.
        builder.element(
            "value",
            DescriptorFactory.build(
                "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName() + ">",
                DescriptorKind.Contextual,
                emptyArray<TypeDescriptor>(),
                SealedDescriptorLambda(serializer),
            ),
        )
    }
}
