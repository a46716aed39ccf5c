/*
 * One-way: active starts true, stop clears it, and no method sets it back.
 */
package sessions;

/** Active from its start until stopped. */
public final class Session {
    private boolean active = true;

    public boolean isActive() {
        return active;
    }

    public void stop() {
        active = false;
    }
}
