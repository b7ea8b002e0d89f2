/*
 * Declares a paired start and stop step, each taking no arguments and returning nothing.
 */
package app.painter;

public interface Startable {
   void start();
   void stop();
}
