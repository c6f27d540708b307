/*
 * Single-method task abstraction with a no-argument run, shaped like Runnable.
 */
package ads2;

public interface AdTask {

    void run();

}
