/*
 * Resolves every size request to Size.ORIGINAL; all instances compare equal and share that hash.
 */
package app.image.core

class RealSizeResolver : SizeResolver {
    override suspend fun size(): Size = Size.ORIGINAL

    override fun equals(other: Any?): Boolean = this === other || other is RealSizeResolver

    override fun hashCode(): Int = Size.ORIGINAL.hashCode()

    override fun toString(): String = "RealSizeResolver(size=" + Size.ORIGINAL + ")"
}
