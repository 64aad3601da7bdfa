package com.LorvoLin.callbacks;

/**
 * Enabled and selected are separate flags, each with its own setter.
 */
public interface Toggleable {
	void setEnabled(boolean enabled);

	void setSelected(boolean selected);
	
	boolean isActive();
	
	boolean isSelected();
}
