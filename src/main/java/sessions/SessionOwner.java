/*
 * Keeps one Session in a final field, fixed at construction.
 */
package sessions;

public final class SessionOwner {
    public final Session session;

    public SessionOwner(Session session) {
        this.session = session;
    }
}
