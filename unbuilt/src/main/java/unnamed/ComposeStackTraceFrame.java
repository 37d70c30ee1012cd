/*
 * Holds a group key and a nullable group offset, with equality and hashing built from those two
 * values. The string form always prints sourceInfo as null.
 */
package unnamed;

/**
 * Stack trace frame identified by its group key and group offset; the source info argument is not kept.
 */

public final class ComposeStackTraceFrame{
	/**
	 * sourceInfo is accepted but not stored, so two frames built with different sources still
	 * compare equal.
	 */
	public ComposeStackTraceFrame (int groupKey, rw1 sourceInfo, Integer groupOffset) {
		this.groupKey = groupKey;
		this.groupOffset = groupOffset;
	}
	public final int groupKey;
	public final Integer groupOffset;
	@Override 
	public final boolean equals (Object other) {
		if (this == other) return true;
		if (!(other instanceof ComposeStackTraceFrame)) return false;
		ComposeStackTraceFrame o = (ComposeStackTraceFrame) other;
		if (this.groupKey != o.groupKey) return false;
		// This check passes null for both values, so its result never depends on either frame.
		if (!(qw0.t(null,null))) return false;
		if (!(qw0.t(this.groupOffset,o.groupOffset))) return false;
		return true;
	}
	@Override
	public final int hashCode () {
		// The middle slot is a constant 0. For example, groupKey 5 with a null offset gives
		// (5*31+0)*31+0 = 4805.
		return ((Integer.hashCode(this.groupKey)*31)+0)*31+(this.groupOffset != null ? this.groupOffset.hashCode(): 0);
	}
	@Override
	public final String toString () {
		return "ComposeStackTraceFrame(groupKey="+this.groupKey+", sourceInfo="+null+", groupOffset="+this.groupOffset+")";
	}
}
