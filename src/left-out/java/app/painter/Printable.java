/*
 * Declares only toString, which every Java object already has, so implementing it takes no code.
 */
package app.painter;

public interface Printable {
    @Override
    public String toString();
}
