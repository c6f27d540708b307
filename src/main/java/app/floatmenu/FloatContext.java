/*
 * Wraps one Android Context, fixed at construction.
 */
package app.floatmenu;

import android.content.Context;

public final class FloatContext {
    public FloatContext(Context c) {
        context = c;
    }
    public final Context context;
}
