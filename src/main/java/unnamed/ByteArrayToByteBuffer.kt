package unnamed

import java.nio.ByteBuffer

class ByteArrayToByteBuffer : Transformer2<ByteArray, ByteBuffer> {

    override fun transform(data: ByteArray, options: ImageRequestOptions): ByteBuffer {
        // Wraps the array without copying, so later changes to it show in the buffer.
        return ByteBuffer.wrap(data)
    }
}
