/*
 * Single no-argument action; ActionRunnable implements it for view removal and MMKV writes.
 */
package norrelia;

public interface Task {
    public void run();
}
