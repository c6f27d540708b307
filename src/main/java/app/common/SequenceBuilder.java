/*
 * Base for a generator's receiver. yieldAll assumes this object is the SequenceIterator and
 * records on it where the generator should continue.
 */
package app.common;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutine4.Resumable;
import kotlin.Unit;

import java.util.Iterator;

public abstract class SequenceBuilder {
    public final Object yieldAll(Sequence elements, Continuation state) {
        // An empty sequence returns Unit at once, so the coroutine keeps running without
        // suspending. Otherwise the inner iterator, label 2 and the caller's continuation are
        // stored and COROUTINE_SUSPENDED pauses the block.
        Iterator iterator = elements.iterator();
        SequenceIterator sequenceIterator = (SequenceIterator) this;
        if (iterator.hasNext()) {
            sequenceIterator.nextIterator = iterator;
            sequenceIterator.label = 2;
            sequenceIterator.nextStep = state;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        } else {
            return Unit.INSTANCE;
        }
    }

    public abstract void yieldValue(Object value, Resumable continuation);
}
