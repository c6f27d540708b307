/*
 * Makes a dynamic proxy forward every call, with its proxy, method and arguments, to
 * ReportEventFactory.handleInvocation and return that result.
 */
package analytics;

import com.obvavo.core.statistics.ReportEventFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ReportInvocationHandler implements InvocationHandler {

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        return ReportEventFactory.handleInvocation(proxy, method, args);
    }
}
