/*
 * Holds a resource id constant in a nested id class; neither class can be instantiated from
 * outside.
 */
package androidx.lifecycle.runtime;

public final class R_2 {

    private R_2() {
    }

    public static final class id {
        public static int view_tree_lifecycle_owner = 2131231069;

        private id() {
        }
    }
}
