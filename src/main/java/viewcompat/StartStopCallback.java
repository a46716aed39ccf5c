/*
 * A pair of start and stop callbacks, with no arguments.
 */
package viewcompat;

public interface StartStopCallback {
    void onStart();

    void onStop();
}
