/*
 * Lists dimension resource IDs with package 0x7f and type byte 0x07; the 48 entry indices cover
 * 0x00 to 0x2f without gaps. A value such as 0x7f07001c splits into package 0x7f, type 0x07 and
 * entry 0x1c (28). The ints are only handles: the actual sizes live in the app's resources and are
 * read at runtime through these IDs.
 */
package com.calrovio.call;

public final class R$dimen {
	/**
	 * The four text-size entries take indices 0x1b to 0x1e (Large 0x1b, Basic 0x1c, Title 0x1d,
	 * Small 0x1e), so their numbers do not follow the order in which they are written here.
	 */
	public static final int BasicTextSize = 0x7f07001c;
	public static final int ChattingContentMinHeight = 0x7f07001f;
	public static final int LargeTextSize = 0x7f07001b;
	public static final int SmallTextSize = 0x7f07001e;
	public static final int TitleTextSize = 0x7f07001d;
	/**
	 * Height takes index 0x2f and width 0x2e, the reverse of their declaration order, so the two
	 * values must not be swapped when copied by hand.
	 */
	public static final int callButton_height = 0x7f07002f;
	public static final int callButton_width = 0x7f07002e;
	public static final int call_end_icon_padding_left = 0x7f070026;
	public static final int call_icon_padding_left = 0x7f070024;
	public static final int call_item_text_size = 0x7f070023;
	public static final int call_text_padding = 0x7f070025;
	public static final int contact_detail_call_image_marginleft = 0x7f070014;
	public static final int contact_detail_call_margin_top = 0x7f070013;
	public static final int contact_detail_call_text_marginleft = 0x7f070016;
	public static final int contact_detail_call_text_width = 0x7f070017;
	public static final int contact_detail_call_textsize = 0x7f070015;

	public static final int contact_detail_invite_margin_top = 0x7f070010;

	public static final int contact_detail_invite_text_marginleft = 0x7f070012;
	public static final int contact_detail_invite_textsize = 0x7f070011;
	public static final int contact_detail_leftright_space = 0x7f07002d;

	public static final int contact_detail_more_operator_marginleft = 0x7f07001a;
	public static final int contact_detail_more_operator_margintop = 0x7f070018;
	public static final int contact_detail_more_operator_textsize = 0x7f070019;
	public static final int contact_detail_name_marginleft = 0x7f070008;
	public static final int contact_detail_name_margintop = 0x7f07000b;

	public static final int contact_detail_name_textsize = 0x7f07000a;
	public static final int contact_detail_name_width = 0x7f070009;
	public static final int contact_detail_number_margintop = 0x7f07000d;

	public static final int contact_detail_number_textsize = 0x7f07000c;
	public static final int contact_detail_photo_image_margintop = 0x7f070006;
	public static final int contact_detail_photo_image_width_height = 0x7f070007;
	public static final int contact_detail_photo_margintop = 0x7f070003;

	public static final int contact_detail_photo_name_width = 0x7f070004;
	public static final int contact_detail_photo_space = 0x7f07002c;

	public static final int contact_detail_qianming_margintop = 0x7f07000e;

	public static final int contact_detail_qianming_textsize = 0x7f07000f;

	public static final int contact_detail_tblayout_width_height = 0x7f070005;
	public static final int contact_detail_topbar_btn_left = 0x7f070001;
	public static final int contact_detail_topbar_btn_textsize = 0x7f070002;
	/**
	 * This is index 0x00, the lowest dimension entry, even though it appears far down the list.
	 */
	public static final int contact_detail_topbar_height = 0x7f070000;
	public static final int incoming_accept_padding_left = 0x7f07002a;
	public static final int incoming_refuse_padding_left = 0x7f070029;
	public static final int keyboard_call_size = 0x7f070027;
	public static final int keyboard_edit_height = 0x7f070020;
	public static final int keyboard_edit_text_size = 0x7f070021;
	public static final int keyboard_key_height = 0x7f070028;
	public static final int name_margin_top = 0x7f070022;
	/**
	 * small_type_button_font_szie is the field's exact identifier; any reference must use the same
	 * spelling to compile.
	 */
	public static final int small_type_button_font_szie = 0x7f07002b;
}
