/*
 * Declares the one menu resource ID, contact_menu, with package 0x7f and type byte 0x0a.
 */
package com.calrovio.call;

public final class R$menu {
	public static final int contact_menu = 0x7f0a0000;
}
