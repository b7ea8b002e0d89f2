/*
 * Abstract base class that takes on the Executor2 contract and leaves execute for subclasses to
 * implement.
 */
package app.image.core;

public abstract class AbstractExecutor implements Executor2 {
}
