/*
 * Holds an int together with two mutable range bounds. The fallback copy keeps only value, which
 * leaves both bounds at 0.
 */
package ads.task;

public final class CopyableCounter implements Cloneable {

	public final int value;
	public int rangeStart;
	public int rangeEnd;

	public CopyableCounter(int val) {
		value = val;
	}

	@Override
	public final Object clone() {
		try {
			return (CopyableCounter) super.clone();
		} catch (CloneNotSupportedException e) {
			return new CopyableCounter(value);
		}
	}
}
