/*
 * Declares an abstract drawable base that also accepts animation callbacks.
 */
package app.drawable;

public abstract class AbstractAnimatedDrawable extends BaseDrawable implements AnimatableWithCallback {}
