/*
 * Sends one HTTP request over the chain's exchange and builds its response. Headers are written
 * first, then a body is streamed if the method allows one, unless an Expect: 100-continue exchange
 * already produced response headers. After the request is finished, the response headers are read,
 * at most one informational reply is skipped and the response body is attached. A write failure
 * the exchange has recorded is held while the response read is still tried. A 204 or 205 response
 * with a positive body length is rejected.
 */
package unnamed

import java.io.IOException
import java.net.ProtocolException

import okhttp3.internal.http2.ConnectionShutdownException

class RequestRetryInterceptor: RecipeRequestSender {
    override fun send(chain: RealChain): ResponseHeaders {
        val exchange = chain.exchange!!
        val call = exchange.call
        val codec = exchange.codec
        val connection = exchange.connection
        val request = chain.request
        val requestBody = request.body
        // This time is taken before the headers are written and becomes sentRequestAtMillis on
        // every response built below.
        val sendRequestStart = System.currentTimeMillis()

        var responseBuilder: ResponseHeaders.Builder? = null
        var sendRequestException: IOException? = null

        try {
            try {
                codec.writeRequestHeaders(request)
            } catch (e: IOException) {
                exchange.trackFailure(e)
                throw e
            }
            if (!HttpMethods.permitsRequestBody(request.method) || requestBody == null) {
                call.messageDone(exchange, true, false, null)
            } else {
                // Flushing the headers alone lets the server answer before any body bytes are
                // sent. A non-null builder here means response headers arrived, so the body below
                // is skipped.
                if ("100-continue".equals(request.headers.get("Expect"), ignoreCase = true)) {
                    try {
                        codec.flushRequest()
                    } catch (e: IOException) {
                        exchange.trackFailure(e)
                        throw e
                    }
                    responseBuilder = exchange.readResponseHeaders(true)
                }
                if (responseBuilder == null) {
                    val contentLength = request.body!!.contentLength()
                    val rawRequestBody = codec.createRequestBody(request, contentLength)
                    val bufferedRequestBody = buffer(exchange.RequestBodySink(rawRequestBody, contentLength))
                    requestBody.writeTo(bufferedRequestBody)
                    // Closing the buffered sink flushes the buffered bytes through to the codec's
                    // request body.
                    bufferedRequestBody.close()
                } else {
                    // The server answered before the body was sent, so the request side is marked
                    // done without writing it.
                    call.messageDone(exchange, true, false, null)
                    // Only non-multiplexed connections stop taking new exchanges here
                    if (connection.http2Connection == null) {
                        codec.connection.noNewExchanges()
                    }
                }
            }
            try {
                codec.finishRequest()
            } catch (e: IOException) {
                exchange.trackFailure(e)
                throw e
            }
        } catch (e: IOException) {
            // A shut-down connection and a failure the exchange has not recorded are rethrown at
            // once. Otherwise the error is kept so that a response the server may still have sent
            // can be read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!exchange.hasFailure) {
                throw e
            }
            sendRequestException = e
        }

        try {
            if (responseBuilder == null) {
                // This read covers both requests that sent a body and requests whose write failed
                // with a recorded failure.
                responseBuilder = exchange.readResponseHeaders(false)!!
            }
            responseBuilder.request = request
            responseBuilder.handshake = connection.handshake
            responseBuilder.sentRequestAtMillis = sendRequestStart
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
            var response = responseBuilder.build()
            var code = response.code
            // Informational responses are skipped and the next headers are read
            if (code == 100 || code in 102 until 200) {
                // Only one further header read happens here. For example, 100 followed by 200
                // yields the 200 response. Code 101 falls outside both tests and is returned
                // unchanged.
                val continueBuilder = exchange.readResponseHeaders(false)!!
                continueBuilder.request = request
                continueBuilder.handshake = connection.handshake
                continueBuilder.sentRequestAtMillis = sendRequestStart
                continueBuilder.receivedResponseAtMillis = System.currentTimeMillis()
                response = continueBuilder.build()
                code = response.code
            }
            val bodyBuilder = response.newBuilder()
            bodyBuilder.body = exchange.openResponseBody(response)
            response = bodyBuilder.build()
            // A close token in either the request's or the response's Connection header stops new
            // exchanges on this connection.
            if ("close".equals(response.request.headers.get("Connection"), ignoreCase = true) ||
                "close".equals(response.header("Connection"), ignoreCase = true)) {
                codec.connection.noNewExchanges()
            }
            if (code != 204 && code != 205) {
                return response
            }
            val body = response.body
            // A missing body counts as length -1. For example, 204 with length -1 or 0 is
            // returned, while 204 with length 10 throws ProtocolException.
            val contentLength = body?.contentLength() ?: -1L
            if (contentLength <= 0L) {
                return response
            }
            throw ProtocolException("HTTP $code had non-zero Content-Length: ${body?.contentLength()}")
        } catch (e: IOException) {
            // When the send had already failed, the send error is thrown with this read error
            // attached as suppressed, so both causes stay visible.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }
}
