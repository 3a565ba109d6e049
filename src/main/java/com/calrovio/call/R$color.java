/*
 * Maps color resource names to int IDs with package byte 0x7f and type byte 0x06. The 47 entry
 * indices 0x00 to 0x2e are each used exactly once, but the declaration order does not follow them.
 * These are compile-time constants, so every class that reads one copies the number in, and a
 * changed value only reaches callers that are recompiled.
 */
package com.calrovio.call;

public final class R$color {
	/**
	 * BgColor is entry 0x2b, directly below calrovio_bg at 0x2c, though the two are declared at
	 * opposite ends of the list.
	 */
	public static final int BgColor = 0x7f06002b;
	public static final int aquamarine = 0x7f060014;
	public static final int black = 0x7f060005;
	public static final int blue = 0x7f06001b;
	public static final int blue_sky = 0x7f060003;
	public static final int blue_text = 0x7f060000;
	public static final int blueacc = 0x7f06002a;
	public static final int chartreuse = 0x7f060015;
	public static final int chocolate = 0x7f06001a;
	public static final int contact_detail_display_text = 0x7f060026;
	public static final int contact_item_additional_info_color = 0x7f060023;
	public static final int contact_item_bg = 0x7f060024;
	public static final int contact_item_name_color = 0x7f060022;
	public static final int contact_overlay_letter = 0x7f060025;
	public static final int darkblue = 0x7f060029;
	public static final int darkgray = 0x7f060013;
	public static final int dialog_body = 0x7f060027;
	public static final int firebrick = 0x7f06000c;
	public static final int friend_group_name = 0x7f06000b;
	public static final int friend_name = 0x7f060009;
	public static final int friend_sign = 0x7f06000a;
	public static final int greenyellow = 0x7f060010;
	public static final int grey = 0x7f06001c;
	public static final int grey_text = 0x7f060001;
	public static final int invite_friend_bg = 0x7f060028;

	public static final int lawngreen = 0x7f060016;

	public static final int lightblue = 0x7f060011;
	public static final int lightgrey = 0x7f060012;
	/**
	 * lightslategray (0x18) and lightslategrey (0x19) are two separate entries, so code must name
	 * the one it means.
	 */
	public static final int lightslategray = 0x7f060018;
	public static final int lightslategrey = 0x7f060019;
	public static final int lightsteelblue = 0x7f06000e;

	public static final int mediumslateblue = 0x7f060017;
	/**
	 * This shares its name with R$drawable.mm_actbtn_text (0x7f02008a). The type bytes 0x06 and
	 * 0x02 keep the two IDs apart, so this color constant cannot stand in for the drawable.
	 */
	public static final int mm_actbtn_text = 0x7f06002d;
	public static final int mm_btn_text = 0x7f06002e;
	public static final int orange_red = 0x7f060002;
	public static final int paleturquoise = 0x7f06000f;
	public static final int pinned_header_background = 0x7f060020;
	public static final int pinned_header_text = 0x7f060021;
	public static final int pls_talk_normal = 0x7f06001d;
	public static final int pls_talk_normal_kefu = 0x7f06001f;

	public static final int powderblue = 0x7f06000d;
	public static final int red = 0x7f060007;
	public static final int search_hint = 0x7f06001e;
	public static final int transparent = 0x7f060008;
	public static final int vert_manu = 0x7f060004;
	public static final int white = 0x7f060006;
	/**
	 * calrovio_bg is declared last, but its index 0x2c sits between BgColor (0x2b) and
	 * mm_actbtn_text (0x2d), so position in this list says nothing about the value.
	 */
	public static final int calrovio_bg = 0x7f06002c;
}
