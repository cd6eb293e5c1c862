/*
 * Stores long elements in a flat elements array whose slots are described by metadata bytes,
 * packed eight per long. contains probes the metadata in groups of eight bytes at a time, while
 * equals, hashCode and toString walk the packed metadata one long at a time and visit only full
 * slots. equals and hashCode both ignore slot order, so two sets with the same elements compare
 * and hash equal whatever their layout.
 */
package unnamed

/**
 * Open-addressing hash set of longs. Each metadata byte describes one slot; a value below 0x80
 * marks a full slot and holds the lower 7 bits of the element's hash.
 */
abstract class LongHashSetImpl {
    @JvmField
    var capacity: Int = 0

    @JvmField
    var size: Int = 0

    @JvmField
    var metadata: LongArray = emptyGroupMetadata

    @JvmField
    var elements: LongArray = emptyLongElements

    fun contains(element: Long): Boolean {
        val scrambled = element.hashCode() * -862048943
        val hash = scrambled xor (scrambled shl 16)
        val h2 = hash and 0x7f
        // capacity serves directly as the bit mask that wraps every slot index; the 7 low hash
        // bits become h2, and the bits above them pick the first slot of the probe.
        val mask = capacity
        var groupIndex = (hash ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = this.metadata
            val slot = groupIndex shr 3
            // slot picks the long holding byte groupIndex and shift is that byte's bit offset,
            // e.g. groupIndex 11 gives slot 1 and shift 24; when shift is 0 the mask term below
            // clears the upper part, because a Long shift by 64 uses only the low six bits and
            // would otherwise OR in the whole next long.
            val shift = (groupIndex and 7) shl 3
            // Eight metadata bytes starting at groupIndex, possibly spanning two longs
            val group = ((metadata[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (metadata[slot] ushr shift)
            // Broadcasting h2 into all eight bytes and xor-ing turns each matching byte into zero;
            // the next line sets the high bit of each such byte, and the borrow may also flag a
            // byte just above a zero one, which is why every candidate is confirmed against
            // elements.
            val compared = (h2 * 0x0101010101010101L) xor group
            var matches = compared.inv() and (compared - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the matching byte's position in the group,
                // which is added to groupIndex and wrapped by the mask.
                val index = ((matches.countTrailingZeroBits() shr 3) + groupIndex) and mask
                if (elements[index] == element) {
                    return true
                }
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // Each round steps further than the last (offsets 8, 16, 24…), so a probe starting at
            // 5 visits 13, then 29, then 53, each before masking.
            probeOffset += 8
            groupIndex = (groupIndex + probeOffset) and mask
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LongHashSetImpl) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Skip groups that contain no full slot
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // The last metadata long gets 7 slots and every other long gets 8: (i -
                    // lastIndex).inv() is negative only when i equals lastIndex, so the shift
                    // yields 1 there, e.g. i=3 with lastIndex=3 gives 7, and i=2 gives 8.
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        // A full slot's element must also be found in other; equal sizes plus this
                        // one-way check mean both sets hold the same elements.
                        if ((slot and 0xffL) < 128L && !other.contains(elements[(i shl 3) + j])) {
                            return false
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        var hash = 0
        if (lastIndex >= 0) {
            var i = 0
            hash = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((slot and 0xffL) < 128L) {
                            // Summing element hashes makes the result independent of slot order,
                            // matching equals.
                            hash = elements[(i shl 3) + j].hashCode() + hash
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) {
                        return hash
                    }
                }
                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        return hash
    }

    final override fun toString(): String {
        // Prints full slots in metadata order as [a, b, c], or [] when the set is empty.
        val builder = StringBuilder()
        builder.append("[")
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                        if ((slot and 0xffL) < 128L) {
                            val element = elements[(i shl 3) + j]
                            if (count == -1) {
                                builder.append("...")
                                return builder.toString()
                            }
                            if (count != 0) {
                                builder.append(", ")
                            }
                            builder.append(element)
                            count++
                        }
                        slot = slot shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        builder.append("]")
        return builder.toString()
    }
}
