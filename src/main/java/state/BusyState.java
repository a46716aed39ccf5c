/*
 * A single mutable busy flag, false until set, with no locking.
 */
package state;

public final class BusyState {
    public boolean busy;
}
