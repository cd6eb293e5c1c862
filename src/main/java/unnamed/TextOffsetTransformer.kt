package unnamed

class TextOffsetTransformer(val offsetMapper: AlignmentRules.VerticalRule) : (PackedSize, LayoutDir) -> PackedOffset {
    override fun invoke(size: PackedSize, layoutDirection: LayoutDir): PackedOffset {
        val packedValue = size.packedValue
        // Only the low 32 bits of the size are aligned, giving y. x is always 0.
        return PackedOffset(Packing.packInts(0, this.offsetMapper.align(0, (packedValue and 4294967295L).toInt())))
    }
}
