package oracle.forms.engine;

import oracle.bali.share.util.IntegerUtils;

/**
 * The Java class that indicates the version strings for the generator client
 * library.
 */
public class Version {
	private static final String CLIENT_VERSION_STRING = "10.1.2.0";
	private static final int RELEASE = 1012, PATCHSET = 0;

	/**
	 * Packs release and patchset into one number, e.g. 1012 * 1000 + 0 = 1012000.
	 */
	static public Integer getInteger() {
		return IntegerUtils.getInteger((RELEASE * 1000) + PATCHSET);
	}

	static public String getString() {
		return CLIENT_VERSION_STRING;
	}
}
