/*
 * Declares the four context operations, fold, get, minusKey and plus, using Kotlin's Element and
 * Key types but this interface as the return type of minusKey and plus.
 */
package app.coroutine2;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    Object fold(Object initial, Function2 operation);

    Element get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext context);
}
