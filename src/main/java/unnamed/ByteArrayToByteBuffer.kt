/*
 * Coil mapper turning a byte array into a ByteBuffer that wraps it without copying.
 */
package unnamed

import coil.map.Mapper
import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayToByteBuffer : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
