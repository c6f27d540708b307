/*
 * Declares nothing of its own, so it behaves exactly as TaskQueue.
 */
package norrelia;

public final class NoOpTask extends TaskQueue {
}
