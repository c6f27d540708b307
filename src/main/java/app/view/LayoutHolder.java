/*
 * Exposes a final OptionalBox taken from OptionalBox.empty() plus a reassignable
 * FrameLayout.LayoutParams field that starts null.
 */
package app.view;

import ads2.AdEventConfig;
import ads2.AdEventHandler;
import norrelia.OptionalBox;

import android.widget.FrameLayout;

public final class LayoutHolder implements AdEventConfig, AdEventHandler {
  public final OptionalBox state = OptionalBox.empty();
  public FrameLayout.LayoutParams layoutParams;
}
