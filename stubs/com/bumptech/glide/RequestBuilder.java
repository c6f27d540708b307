// Stand-in for the Glide image library (an AAR): a load request. Only in-memory bitmaps are shown;
// other models (URLs) leave the view empty, as there is no image download here.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class RequestBuilder {
    private final Object model;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public void into(ImageView view) {
        if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
        }
    }
}
