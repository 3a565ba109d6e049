/*
 * Maps style and theme names to IDs with package 0x7f and type byte 0x09. The 24 entries use every
 * index from 0x00 (translucent) to 0x17 (QianDaoDialog), in an order unrelated to the listing.
 */
package com.calrovio.call;

public final class R$style {
	public static final int CallingKey = 0x7f09000c;
	public static final int DialogAnimation = 0x7f090012;
	public static final int FrameAnimation = 0x7f090013;
	public static final int ListView = 0x7f090008;

	public static final int MMSplit = 0x7f090005;
	public static final int MMTheme_Basic = 0x7f090002;
	public static final int MMTitleStyle = 0x7f090001;

	public static final int MyCheckBox = 0x7f090009;

	public static final int NavPage = 0x7f090003;
	public static final int NumberKeyLarge = 0x7f09000a;

	public static final int NumberKeySmall = 0x7f09000b;

	public static final int QianDaoDialog = 0x7f090017;

	public static final int RimBlue_S_Button = 0x7f090010;

	public static final int RotateButton = 0x7f090004;
	public static final int ZoomInButton = 0x7f090007;
	public static final int ZoomOutButton = 0x7f090006;

	public static final int all_missed_topbar = 0x7f09000f;
	public static final int avatarIcon = 0x7f090016;

	public static final int call_dialog = 0x7f09000e;
	public static final int maintab_bottom_t = 0x7f09000d;

	public static final int mmdialog = 0x7f090014;
	public static final int morelistText = 0x7f090015;

	public static final int myDialog = 0x7f090011;

	/**
	 * This is index 0x00 even though it is declared last. An ID from this class is the kind of
	 * value that setTheme or a Dialog theme argument takes.
	 */
	public static final int translucent = 0x7f090000;
}
