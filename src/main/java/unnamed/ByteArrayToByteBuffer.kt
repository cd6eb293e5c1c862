package unnamed

import coil.map.Mapper as Transformer2
import coil.request.Options as ImageRequestOptions
import java.nio.ByteBuffer

class ByteArrayToByteBuffer : Transformer2<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: ImageRequestOptions): ByteBuffer {
        // Wraps the array without copying, so later changes to it show in the buffer.
        return ByteBuffer.wrap(data)
    }
}
