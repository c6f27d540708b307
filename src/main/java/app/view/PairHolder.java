/*
 * Carries two public, reassignable OptionalBox fields, both null until a caller assigns them.
 */
package app.view;

import ads2.AdEventConfig;
import ads2.AdEventHandler;
import norrelia.OptionalBox;

public final class PairHolder implements AdEventHandler, AdEventConfig {
  public OptionalBox primary;
  public OptionalBox secondary;
}
