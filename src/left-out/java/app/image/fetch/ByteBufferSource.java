/*
 * Adapts a java.nio ByteBuffer to an okio Source. It streams the bytes that lay between the
 * buffer's position and limit, handing out at most byteCount bytes per read.
 */
package app.image.fetch;

import java.nio.ByteBuffer;

import kotlin.ranges.RangesKt;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class ByteBufferSource implements Source {
    public final ByteBuffer buffer;
    public final int capacity;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        // The slice starts at the caller's current position and has its own position and limit, so
        // reads never move the caller's buffer.
        ByteBuffer slice = byteBuffer.slice();
        this.buffer = slice;
        this.capacity = slice.capacity();
    }

    @Override // okio.Source
    public final void close() {
    }

    @Override // okio.Source
    public final long read(Buffer sink, long byteCount) {
        int position = this.buffer.position();
        int capacity = this.capacity;
        if (position == capacity) {
            return -1L;
        }
        ByteBuffer byteBuffer = this.buffer;
        // Example: with capacity 100, position 90 and byteCount 8192, the limit becomes 100, so
        // sink.write copies 10 bytes and returns 10.
        byteBuffer.limit(RangesKt.coerceAtMost((int) (byteBuffer.position() + byteCount), capacity));
        return sink.write(byteBuffer);
    }

    @Override // okio.Source
    public final Timeout timeout() {
        return Timeout.NONE;
    }
}
