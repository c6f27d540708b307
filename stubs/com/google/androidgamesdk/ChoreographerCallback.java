// Stand-in for the Android Games SDK frame pacing library (an AAR): its frame callback type.
package com.google.androidgamesdk;

import android.view.Choreographer;

public abstract class ChoreographerCallback implements Choreographer.FrameCallback {
}
