package unnamed

/** A token whose payload can't be decoded or read as JSON (JwtRoleParser). */
class JwtDecodeException(message: String, cause: Throwable) : RuntimeException(message, cause)
