package unnamed;

import checks.NullChecks;

import java.util.Collections;

/**
 * Message data carrying whether the wakelock is enabled.
 */
public final class IsEnabledMessage {

  public final Boolean enabled;

  public IsEnabledMessage(Boolean enabled) {

    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails this check and returns false.
    if (!(o instanceof IsEnabledMessage)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    // equals and hashCode both go through the field as a one-element list, so equal messages hash
    // alike.
    return NullChecks.areEqual(Collections.singletonList(enabled), Collections.singletonList(((IsEnabledMessage) o).enabled));
  }

  @Override
  public int hashCode() {
    return Collections.singletonList(enabled).hashCode();
  }

  @Override
  public String toString() {
    return "IsEnabledMessage(enabled=" + enabled + ")";
  }
}
