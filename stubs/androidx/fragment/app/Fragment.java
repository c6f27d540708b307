// Stand-in for androidx.fragment.app.Fragment (AAR-only): only the class itself is used here.
package androidx.fragment.app;

public class Fragment {
}
