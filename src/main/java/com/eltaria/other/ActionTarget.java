package com.eltaria.other;

/**
 * Something a close button acts on.
 */
interface ActionTarget {
	void performAction();
}
