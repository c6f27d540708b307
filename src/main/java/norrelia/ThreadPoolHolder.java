/*
 * Static state shared across the process: a volatile readiness flag, one thread factory built at
 * class load, and an executor that is null until assigned.
 */
package norrelia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The shared pool for reward tasks; its first user creates the executor and sets initialized.
 */
public final class ThreadPoolHolder {
    public static volatile boolean initialized;
    public static final ThreadFactory threadFactory = new NamedThreadFactory();
    public static ExecutorService executor;
}
