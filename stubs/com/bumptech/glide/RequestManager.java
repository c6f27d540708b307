// Stand-in for the Glide image library (an AAR): the members the code calls.
package com.bumptech.glide;

import android.view.View;
import android.widget.ImageView;

public final class RequestManager {
    /** Starts a request for model (a URL, a Bitmap, ...). */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }

    /** Drops the image shown in the view. */
    public void clear(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }
}
