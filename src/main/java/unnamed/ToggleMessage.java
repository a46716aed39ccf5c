package unnamed;

import checks.NullChecks;

import java.util.Collections;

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
    // Matches hashCode, which also hashes the field as a one-element list.
    return NullChecks.areEqual(Collections.singletonList(enable), Collections.singletonList(((ToggleMessage) o).enable));
  }

  @Override
  public int hashCode() {
    return Collections.singletonList(enable).hashCode();
  }

  @Override
  public String toString() {
    return "ToggleMessage(enable=" + enable + ")";
  }
}
