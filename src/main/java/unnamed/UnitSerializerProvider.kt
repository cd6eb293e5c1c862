/*
 * Builds a new OBJECT-kind descriptor named kotlin.Unit on each call, with SerialDescriptorBlock
 * wrapping the held serializer as its builder block.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * The opt-ins are needed because buildSerialDescriptor is marked as an internal serialization API.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal class UnitSerializerProvider(
    val serializer: LazyObjectInstance<Any>,
) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor =
        buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, builder = SerialDescriptorBlock(serializer))
}
