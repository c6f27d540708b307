/*
 * Like Task, but returns a value; ActionRunnable uses it for its MMKV reads.
 */
package norrelia;

public interface ResultTask {
    public Object runForResult();
}
