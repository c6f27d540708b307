/*
 * Range contract: inclusive start and end bounds, returned as Comparable values.
 */
package ranges;

public interface ClosedRange {
    Comparable getEndInclusive();

    Comparable getStart();
}
