// Stand-in for an AAR-only androidx class (lifecycle-process): the process-wide lifecycle owner.
// a() is its delayed pause/stop dispatch, run once the last activity has paused.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public boolean paused;
    public boolean stopped;

    public static void a(ProcessLifecycleOwner owner) {
        owner.paused = true;
        owner.stopped = true;
    }
}
