/*
 * One refresh callback, with no argument or result.
 */
package display;

public interface Refresher {
    void refresh();
}
