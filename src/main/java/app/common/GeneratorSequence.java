/*
 * Adapts three kinds of source to Sequence, picked by kind: 0 runs value as a coroutine block
 * through a new SequenceIterator, 1 returns value as an already-built Iterator, and any other kind
 * calls iterator() on value as an Iterable.
 */
package app.common;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Iterator;

public final class GeneratorSequence implements Sequence {
    public final int kind;
    public final Object value;

    public GeneratorSequence(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Continuation block = (Continuation) this.value;
                // Every call starts a fresh coroutine, so kind 0 can be traversed again; the
                // iterator serves as both the block's receiver and its completion.
                SequenceIterator sequenceIterator = new SequenceIterator();
                sequenceIterator.nextStep = IntrinsicsKt.createCoroutineUnintercepted((Function2) block, sequenceIterator, sequenceIterator);
                return sequenceIterator;
            case 1:
                // Every call returns the same stored iterator, so all callers share one position
                // in it.
                return (Iterator) this.value;
            default:
                return ((Iterable) this.value).iterator();
        }

    }

    public GeneratorSequence(Function2 block) {
        this.kind = 0;
        // The cast needs block to be a Continuation as well, which compiled suspend lambdas are;
        // any other Function2 throws ClassCastException.
        this.value = (Continuation) block;
    }
}
