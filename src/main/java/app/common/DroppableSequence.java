/*
 * Marks sequences that can produce a copy with leading elements skipped.
 */
package app.common;

// 可支持drop操作的序列
public interface DroppableSequence extends Sequence {
    public Sequence drop(int count);
}
