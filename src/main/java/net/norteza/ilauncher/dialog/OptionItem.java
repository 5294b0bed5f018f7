/*
 * Label and value pair for option lists. toString returns the label so ArrayAdapter shows it, and
 * the boxed value may be null.
 */
package net.norteza.ilauncher.dialog;

public class OptionItem {
	private final String label;
	private final Integer value;

	public OptionItem(String label, Integer value) {
		this.label = label;
		this.value = value;
	}

	public Integer getValue() {
		return value;
	}

	@Override
	public String toString() {
		return label;
	}
}
