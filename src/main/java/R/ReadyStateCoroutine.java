/*
 * Coroutine body that reads the AdControlManager's adControlEnabled flag and hands it to an
 * AgreementCallback. create makes a new instance with the same callback and manager for each
 * continuation. invoke builds one that way, runs invokeSuspend with j_2.a and returns j_2.a, so
 * the callback is called during invoke itself.
 */
package R;

import agreement.AgreementCallback;

import E0.p_2;

import kotlinx.coroutines.CoroutineScope;

import exceptions.j_2;
import app.coroutine2.e_2;
import app.coroutine4.i_2;

public final class ReadyStateCoroutine extends i_2 implements p_2 {
    public final AgreementCallback callback;
    public final AdControlManager source;
    
    public ReadyStateCoroutine(AgreementCallback agreementCallback, AdControlManager adControlManager, e_2 continuation) {
        super(2, continuation);
        callback = agreementCallback;
        source = adControlManager;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new ReadyStateCoroutine(callback, source, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke gets a fresh instance through create, so runs share only the callback and
        // manager; the first argument must be a CoroutineScope or the cast throws
        // ClassCastException.
        ReadyStateCoroutine coroutine = (ReadyStateCoroutine) create((CoroutineScope) coroutineScope, (e_2) continuation);
        j_2 unit = j_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        f.b.o(source);

        // this.source is required because the parameter named source shadows the manager field;
        // the boxed Boolean is passed on as read, null included.
        Boolean isAdsEnabled = this.source.adControlEnabled;
        
        callback.call(isAdsEnabled);
        return j_2.a;
    }
}
