package unnamed;

import A5.o_2;

import checks.NullChecks;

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
    // equals and hashCode both go through o_2.f on the field, so equal messages hash alike.
    return NullChecks.areEqual(o_2.f(enabled), o_2.f(((IsEnabledMessage) o).enabled));
  }

  @Override
  public int hashCode() {
    return o_2.f(enabled).hashCode();
  }

  @Override
  public String toString() {
    return "IsEnabledMessage(enabled=" + enabled + ")";
  }
}
