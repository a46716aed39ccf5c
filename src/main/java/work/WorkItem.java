/*
 * One unit of work run through execute, with no arguments or result.
 */
package work;

public interface WorkItem {
    void execute();
}
