/*
 * Immutable Size2 holding a single pixel count, with equality and hashing based only on that
 * count, so Pixels(4096) equals and hashes like any other Pixels(4096).
 */
package app.image.core;

public final class Pixels implements Size2 {
    public final int pixels;

    public Pixels(int i) {
        this.pixels = i;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Pixels && this.pixels == ((Pixels) other).pixels;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.pixels);
    }

    @Override
    public String toString() {
        return ComposeHelpers.ComposeNodeHelper.concat("Pixels(px=", this.pixels, ')');
    }
}
