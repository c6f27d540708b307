// Stand-in for androidx.recyclerview.widget.RecyclerView (AAR-only): the label it adds to its error
// messages.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public String exceptionLabel() {
        // Leaves out the adapter and layout that the androidx label includes.
        return " " + super.toString() + ", context:" + getContext();
    }
}
