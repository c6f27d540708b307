// Stand-in for the Glide image library (an AAR): the members the code calls.
package com.bumptech.glide;

import android.view.View;
import android.widget.ImageView;

public final class RequestManager {
    /** Drops the image shown in the view. */
    public void clear(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }
}
