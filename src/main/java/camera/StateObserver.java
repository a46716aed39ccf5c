/*
 * An observer that is told about another observer through notifyOf.
 */
package camera;

public interface StateObserver {
    void notifyOf(StateObserver observer);
}
