/*
 * Empty final class; the private constructor blocks instantiation.
 */
package io.github.alexzhirkevich.compottie;

public final class R_2 {
    private R_2() {}
}
