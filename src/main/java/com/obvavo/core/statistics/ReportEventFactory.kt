/*
 * Sends analytics calls out to every registered reporter through a single EventReporter proxy
 * built over ReportInvocationHandler, and make hands out that one proxy.
 */
package com.obvavo.core.statistics

import analytics.EventReporter
import analytics.ReportInvocationHandler
import analytics.UmengEventReporter
import com.obvavo.core.tool.Enhance
import norrelia.Task
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Hands every EventReporter call to each analytics back end. The Application calls
 * make().init() once at start.
 */
object ReportEventFactory {

    private val reporters: List<EventReporter> = listOf(UmengEventReporter())

    private val reporter: EventReporter = Proxy.newProxyInstance(
        EventReporter::class.java.classLoader,
        arrayOf(EventReporter::class.java),
        ReportInvocationHandler()
    ) as EventReporter

    @JvmStatic
    fun make(): EventReporter = reporter

    /**
     * A back end that throws does not stop the others.
     */
    @JvmStatic
    fun handleInvocation(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        // Reporters are called in list order. A method without parameters comes with null args,
        // which are spread here as an empty array, and the result is always null whatever a
        // reporter returns.
        Enhance.forEach(reporters) { target ->
            Enhance.tryCatchRun(Task { method.invoke(target, *(args ?: emptyArray())) })
        }
        return null
    }
}
