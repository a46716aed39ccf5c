package unnamed;

import A5.o_2;

import checks.NullChecks;

/**
 * Message data carrying whether the wakelock should be enabled.
 */
public final class ToggleMessage {

  public final Boolean enable;

  public ToggleMessage(Boolean enable) {

    this.enable = enable;
  }

  @Override
  public boolean equals(Object o) {
    // A null argument fails this check and returns false.
    if (!(o instanceof ToggleMessage)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    // Matches hashCode, which also hashes o_2.f of the field.
    return NullChecks.areEqual(o_2.f(enable), o_2.f(((ToggleMessage) o).enable));
  }

  @Override
  public int hashCode() {
    return o_2.f(enable).hashCode();
  }

  @Override
  public String toString() {
    return "ToggleMessage(enable=" + enable + ")";
  }
}
