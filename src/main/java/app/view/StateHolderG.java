/*
 * Holds one public final OptionalBox, set from OptionalBox.empty() at construction and never
 * replaced.
 */
package app.view;

import ads2.AdEventConfig;
import ads2.AdEventHandler;
import norrelia.OptionalBox;

public final class StateHolderG implements AdEventHandler, AdEventConfig {
  public final OptionalBox state = OptionalBox.empty();
}
