package unnamed

/** Ignores both sizes and always builds the same spec with a threshold of (1, 1). */
object DefaultLambda : (xT0, xT0) -> Any {
    override fun invoke(initialSize: xT0, targetSize: xT0): Any {
        // The value read here is discarded.
        IC2.a
        return ne.c(400.0f, xT0(yT0.a(1, 1)), 1)
    }
}
