/*
 * One action with no arguments or result, run through perform.
 */
package core;

public interface CoreAction {
    void perform();
}
