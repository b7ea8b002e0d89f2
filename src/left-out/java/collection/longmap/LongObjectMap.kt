/*
 * Keeps long keys in keys and their values in values at the same slot index, with metadata packing
 * eight one-byte control values into each long. containsKey and get hash the key and scan eight
 * control bytes at a time for bytes equal to the low 7 hash bits, then confirm each candidate by
 * comparing keys. equals, hashCode and toString instead walk metadata group by group and visit
 * only slots whose control byte is below 0x80. _capacity serves as a slot mask, and metadata must
 * hold a long after every group a probe can start in.
 */
package collection.longmap

/**
 * Open-addressing hash map keyed by [Long]. [metadata] holds one control byte per slot
 * and lookups probe the slots in groups of 8.
 */
public abstract class LongObjectMap<V> {
    /**
     * Number of entries; equals compares it first, and toString uses it to place separators.
     */
    @JvmField
    public var size: Int = 0

    // Storage
    @Suppress("PropertyName")
    @JvmField
    public var _capacity: Int = 0
    /**
     * Slot n sits in byte n and 7 of metadata[n shr 3], and a byte below 0x80 marks a full slot.
     */
    @JvmField
    public var metadata: LongArray = LongArray(0)
    /**
     * keys[n] and values[n] belong to the slot whose control byte is byte n of metadata.
     */
    @JvmField
    public var keys: LongArray = LongArray(0)
    @JvmField
    public var values: Array<Any?> = arrayOfNulls(0)

    public fun containsKey(key: Long): Boolean {
        // The multiply and the shift-xor spread the key's hash; the low 7 bits become h2, the tag
        // compared against control bytes, and the higher bits pick the starting slot.
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7F
        val capacity = _capacity
        // _capacity is applied as a bit mask, so index stays within 0.._capacity; with _capacity
        // 15, a spread of 0x1234 gives (0x1234 ushr 7) and 15 = 36 and 15 = 4.
        var index = (spread ushr 7) and capacity
        var probeOffset = 0
        while (true) {
            val meta = this.metadata
            val slotIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            // Reads the 8 control bytes that start at index even when they straddle two longs: for
            // index 10, bitOffset is 16, so bytes 2..7 of meta[1] are joined by bytes 0..1 of
            // meta[2]. When bitOffset is 0 the mask term is 0 and drops the first part, because a
            // Kotlin shift by 64 acts as a shift by 0.
            val g = ((meta[slotIndex + 1] shl (64 - bitOffset)) and (-(bitOffset.toLong()) shr 63)) or
                (meta[slotIndex] ushr bitOffset)
            val x = (h2 * 0x0101010101010101L) xor g
            // After the xor, bytes equal to h2 become zero, and this sets the top bit of each such
            // byte; it can also flag the byte just above a zero byte, so every hit is checked
            // against keys.
            var match = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                // The lowest set bit's position shr 3 gives the byte number within the group,
                // which is added to index and wrapped by the mask.
                val found = ((match.countTrailingZeroBits() shr 3) + index) and capacity
                if (keys[found] == key) {
                    return true
                }
                // Clears the lowest set bit to move on to the next candidate.
                match = match and (match - 1L)
            }
            // The probe ends at a group holding any byte with its top bit set and bit 1 clear;
            // otherwise the search moves on to another group.
            if ((g and (g.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) { // No need to continue searching
                return false
            }
            probeOffset += 8
            // The step grows by 8 each round, so probes start at offsets 0, 8, 24 and 48 from the
            // first index, each wrapped by the mask.
            index = (index + probeOffset) and capacity // next probe index
        }
    }

    /**
     * Uses the same probe as containsKey but returns the slot's value, so a null result can mean
     * either no entry or an entry that holds null.
     */
    public operator fun get(key: Long): V? {
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7F
        val capacity = _capacity
        var index = (spread ushr 7) and capacity
        var probeOffset = 0
        while (true) {
            val meta = this.metadata
            val slotIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            val g = ((meta[slotIndex + 1] shl (64 - bitOffset)) and (-(bitOffset.toLong()) shr 63)) or
                (meta[slotIndex] ushr bitOffset)
            val x = (h2 * 0x0101010101010101L) xor g
            var match = x.inv() and (x - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                val found = ((match.countTrailingZeroBits() shr 3) + index) and capacity
                if (keys[found] == key) {
                    @Suppress("UNCHECKED_CAST")
                    return values[found] as V? // Type is V
                }
                match = match and (match - 1L)
            }
            if ((g and (g.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) { // No need to continue searching
                return null
            }
            probeOffset += 8
            index = (index + probeOffset) and capacity // next probe index
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongObjectMap<*>) return false
        // Because the sizes are equal, checking that every entry of this map appears in other with
        // an equal value is enough, and no reverse pass is made.
        if (other.size != size) return false

        val k = keys
        val v = values
        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            // Skip groups that hold no full slot
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Every group but the last scans 8 bytes; when i equals lastIndex, 0.inv() ushr 31
                // is 1, so the last group scans 7, for example slots 8..14 when m.size is 3.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A control byte below 0x80 marks a full slot
                    if ((slot and 0xFFL) < 0x80L) {
                        val position = (i shl 3) + j
                        val outerKey = k[position]
                        val outerValue = v[position]
                        if (outerValue == null) {
                            // A null value matches only if other also maps the key to null, which
                            // needs get to return null and containsKey to return true.
                            if (other.get(outerKey) != null || !other.containsKey(outerKey))
                                return false
                        } else if (outerValue != other.get(outerKey)) {
                            return false
                        }
                    }
                    slot = slot shr 8
                }
                // Reaching the shorter last group ends the scan.
                if (bitCount != 8) return true
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Order-independent addition of key and value hash codes
        var hash = 0
        val k = keys
        val v = values
        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val position = (i shl 3) + j
                        val key = k[position]
                        val value = v[position]
                        // A null value adds only its key's hash, since null.hashCode() is 0 in
                        // Kotlin.
                        hash += key.hashCode() xor value.hashCode()
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return hash
            }
        }
        return hash
    }

    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val sb = StringBuilder()
        sb.append('{')

        var index = 0
        val k = keys
        val v = values
        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        val position = (i shl 3) + j
                        val key = k[position]
                        val value = v[position]
                        sb.append(key)
                        sb.append('=')
                        // A map that holds itself prints "(this)" instead of recursing into its
                        // own toString.
                        sb.append(if (value === this) "(this)" else value)
                        // index counts the entries printed so far, so no separator follows the
                        // size-th one.
                        if (++index < size) sb.append(", ")
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) break
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
