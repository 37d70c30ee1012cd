package unnamed;

public final class ProtoMessageInfo {
	public final b0 defaultInstance;
	public final String encodedInfo;
	public final java.lang.Object[] objects;
	public final int flags;
	public ProtoMessageInfo (in0 defaultInstance, String encodedInfo, java.lang.Object[] objects) {
		this.defaultInstance = defaultInstance;
		this.encodedInfo = encodedInfo;
		this.objects = objects;
		// flags are stored at the start of the info string as 13-bit chunks, one per char at or above 0xD800,
		// ended by a char below 0xD800
		char c = encodedInfo.charAt(0);
		if (c < 55296) {
			this.flags = c;
		} else {
			int i = 13;
			int i1 = c & 8191;
			int i2 = 1;
			while (true) {
				int i4 = i2 + 1;
				char charAt = encodedInfo.charAt(i2);
				if (charAt >= 55296) {
					i1 |= (charAt & 8191) << i;
					i += 13;
					i2 = i4;
				} else {
					this.flags = charAt << i | i1;
					return;
				}
			}
		}
	}
	/**
	 * Bit 0 wins over bit 2, so flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
	 */
	public final int getSyntax () {
		int flags = this.flags;
		if ((flags & 1) != 0) return 1; 
		if ((flags & 4) == 4) {
			return 3;
		} else {
			return 2;
		}
	}
}
