package com.inmobi.ads;

/**
 * Represents the possible monetization contexts for this SDK.
 * 
 */
public enum MonetizationContext {
	MONETIZATION_CONTEXT_ACTIVITY("activity"), MONETIZATION_CONTEXT_OTHER(
			"others");

	private final String value;

	private MonetizationContext(final String value) {
		this.value = value;
	}

	final String getValue() {
		return value;
	}

	/**
	 * Gets a monetization context from the string passed. This is one way to
	 * get the associated enum.
	 * 
	 * @param context
	 *            The context in string format.
	 * @return The associated MonetizationContext. Null if no enum value was
	 *         found.
	 */
	static MonetizationContext fromValue(final String context) {
		// Matching ignores case, so "Activity" and "ACTIVITY" both map to
		// MONETIZATION_CONTEXT_ACTIVITY.
		MonetizationContext[] allContexts = MonetizationContext.values();
		for (MonetizationContext monetizationContext : allContexts) {
			if (monetizationContext.value.equalsIgnoreCase(context)) {
				return monetizationContext;
			}
		}

		// Unknown strings, and null, give null, so callers must check before using the result.
		return null;
	}

	/**
	 * Returns the wire string, not the constant name, so toString output round-trips through
	 * fromValue.
	 */
	@Override
	public final String toString() {
		return value;
	}
}
