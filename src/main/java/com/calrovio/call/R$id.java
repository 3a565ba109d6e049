/*
 * Holds view ID constants in Android's 0xPPTTEEEE form with package 0x7f and type byte 0x0b. The
 * 173 declarations span entries 0x0000 (money) to 0x00ac (contact_menu_exit) and are listed
 * largely by name, not by number. An ID only names a view: findViewById returns null when no view
 * in the hierarchy carries it, and one ID may be reused across several layouts. The values are
 * compile-time constants, so calling classes keep the number they were compiled with.
 */
package com.calrovio.call;

public final class R$id {
	/**
	 * Dialer (0x46) and DigitAdd (0x47) head the list yet sit mid-range numerically, beside delete
	 * (0x44) and linear (0x45).
	 */
	public static final int DigitAdd = 0x7f0b0047;
	public static final int Dialer = 0x7f0b0046;
	public static final int MyLetterListView01 = 0x7f0b0038;
	/**
	 * acceptButton (0xaa) and cancelButton (0xab) are adjacent indices, just below
	 * contact_menu_exit (0xac), the highest ID.
	 */
	public static final int acceptButton = 0x7f0b00aa;
	/**
	 * The ad_ IDs fill 0x01 to 0x08 in an order unlike their names: ad_wall_help 0x01, ad_linear
	 * 0x02, ad_progressbar 0x03, ad_fail_prompt 0x04, ad_prompt 0x05, ad_wall_list 0x06, ad_view
	 * 0x07, ad_wall 0x08.
	 */
	public static final int ad_fail_prompt = 0x7f0b0004;
	public static final int ad_linear = 0x7f0b0002;
	public static final int ad_progressbar = 0x7f0b0003;
	public static final int ad_prompt = 0x7f0b0005;
	public static final int ad_view = 0x7f0b0007;
	public static final int ad_wall = 0x7f0b0008;
	public static final int ad_wall_help = 0x7f0b0001;
	public static final int ad_wall_list = 0x7f0b0006;
	/**
	 * all (0x4c) and missed (0x4d) are consecutive even though they are declared far apart.
	 */
	public static final int all = 0x7f0b004c;
	public static final int audio = 0x7f0b0048;
	public static final int btnBack = 0x7f0b000f;
	public static final int buttonPanel = 0x7f0b0051;
	public static final int call_prompt_hint = 0x7f0b000c;
	public static final int call_type = 0x7f0b003c;
	public static final int cancelButton = 0x7f0b00ab;
	public static final int check_of_day_btn = 0x7f0b0011;
	public static final int check_of_day_tips_1 = 0x7f0b0010;
	public static final int contact_alpha = 0x7f0b0027;
	public static final int contact_contactname = 0x7f0b0028;
	public static final int contact_detail_fav_image = 0x7f0b001c;
	public static final int contact_detail_item_call_icon = 0x7f0b0020;
	public static final int contact_detail_item_call_temp = 0x7f0b0022;
	public static final int contact_detail_item_call_text = 0x7f0b0021;
	public static final int contact_detail_item_number = 0x7f0b001f;
	public static final int contact_detail_list_view = 0x7f0b001e;
	public static final int contact_detail_name = 0x7f0b001b;
	public static final int contact_detail_photo = 0x7f0b001a;
	public static final int contact_detail_return_btn = 0x7f0b0018;
	public static final int contact_detail_title = 0x7f0b0019;
	public static final int contact_icon_callback_iv = 0x7f0b002b;
	public static final int contact_layout_topbar = 0x7f0b0030;
	public static final int contact_list_view = 0x7f0b0023;
	public static final int contact_list_view_item = 0x7f0b0026;
	public static final int contact_menu_exit = 0x7f0b00ac;
	public static final int contact_one = 0x7f0b0036;
	public static final int contact_phonenumber = 0x7f0b0029;
	public static final int contact_rtlayout_topbar = 0x7f0b0031;
	public static final int contact_search = 0x7f0b002c;
	public static final int contact_search_box = 0x7f0b002e;
	public static final int contact_search_box_clear = 0x7f0b002f;
	public static final int contact_search_ly_layout = 0x7f0b002d;
	public static final int contact_view_header_text = 0x7f0b0025;
	public static final int contact_view_item_ly = 0x7f0b002a;
	public static final int contactpanel = 0x7f0b0035;
	public static final int d0 = 0x7f0b0083;
	public static final int d1 = 0x7f0b0079;
	public static final int d2 = 0x7f0b007a;
	public static final int d3 = 0x7f0b007b;
	public static final int d4 = 0x7f0b007c;
	public static final int d5 = 0x7f0b007d;
	public static final int d6 = 0x7f0b007e;
	public static final int d7 = 0x7f0b007f;
	public static final int d8 = 0x7f0b0080;
	public static final int d9 = 0x7f0b0081;
	public static final int date = 0x7f0b003b;
	/**
	 * delete here is 0x7f0b0044, while the drawable and string named delete carry type bytes 0x02
	 * and 0x08. Each API must get the constant from the matching class.
	 */
	public static final int delete = 0x7f0b0044;
	public static final int describeLabel = 0x7f0b00a9;
	public static final int description = 0x7f0b0090;
	public static final int dsharp = 0x7f0b0084;
	public static final int dstart = 0x7f0b0082;
	public static final int edit_linear = 0x7f0b0041;
	/**
	 * iv_selected is written between edit_linear and ib_edit_add, out of name order; its value
	 * 0x8d does not depend on its position in the list.
	 */
	public static final int iv_selected = 0x7f0b008d;
	public static final int ib_edit_add = 0x7f0b0034;
	public static final int input = 0x7f0b0043;
	public static final int jump_adlist = 0x7f0b001d;
	/**
	 * keyboard is also a layout (0x7f030019) and a string (0x7f080008). R$id.keyboard names a
	 * view, while inflating needs the layout constant.
	 */
	public static final int keyboard = 0x7f0b004e;
	public static final int keyboardLayout = 0x7f0b004b;
	public static final int keyboard_callback = 0x7f0b003f;
	public static final int keyboard_install_soft = 0x7f0b0049;
	public static final int layout = 0x7f0b004f;
	public static final int lineDivider = 0x7f0b00a8;
	public static final int linear = 0x7f0b0045;
	public static final int list_divider = 0x7f0b0024;
	public static final int list_view = 0x7f0b0037;
	public static final int menu_bottom = 0x7f0b0050;
	public static final int missed = 0x7f0b004d;
	/**
	 * notify_text (0xa3) sits between missed and money in the listing, but numerically it comes
	 * right after update_control_cancel (0xa2).
	 */
	public static final int notify_text = 0x7f0b00a3;
	/**
	 * money is entry 0x0000, the lowest view ID, so 0x7f0b0000 is also the smallest value in this
	 * class.
	 */
	public static final int money = 0x7f0b0000;
	/**
	 * Each more_ row uses three consecutive IDs in the order _rl, _icon, _tv, e.g. more_account_rl
	 * 0x5b, more_account_icon 0x5c, more_account_show_tv 0x5d. Only the account row's text ID uses
	 * _show_tv.
	 */
	public static final int more_account_icon = 0x7f0b005c;
	public static final int more_account_rl = 0x7f0b005b;
	public static final int more_account_show_tv = 0x7f0b005d;
	public static final int more_add = 0x7f0b0073;
	public static final int more_change_account_icon = 0x7f0b006e;
	public static final int more_change_account_rl = 0x7f0b006d;
	public static final int more_change_account_tv = 0x7f0b006f;
	public static final int more_exit_icon = 0x7f0b0071;
	public static final int more_exit_rl = 0x7f0b0070;
	public static final int more_exit_tv = 0x7f0b0072;
	public static final int more_feedback_icon = 0x7f0b0068;
	public static final int more_feedback_rl = 0x7f0b0067;
	public static final int more_feedback_tv = 0x7f0b0069;
	public static final int more_install_soft_icon = 0x7f0b0065;
	public static final int more_install_soft_rl = 0x7f0b0064;
	public static final int more_install_soft_tv = 0x7f0b0066;
	public static final int more_list_item = 0x7f0b0075;
	public static final int more_qiandao_icon = 0x7f0b0062;
	public static final int more_qiandao_rl = 0x7f0b0061;
	public static final int more_qiandao_tv = 0x7f0b0063;
	public static final int more_query_money_icon = 0x7f0b005f;
	public static final int more_query_money_rl = 0x7f0b005e;
	public static final int more_query_money_tv = 0x7f0b0060;
	public static final int more_scroll = 0x7f0b0074;
	public static final int more_update_online_icon = 0x7f0b006b;
	public static final int more_update_online_rl = 0x7f0b006a;
	public static final int more_update_online_tv = 0x7f0b006c;
	public static final int name = 0x7f0b003e;
	public static final int pb_loading = 0x7f0b008c;
	public static final int popup_hint = 0x7f0b000b;
	public static final int popup_iv = 0x7f0b000d;
	public static final int popup_layout = 0x7f0b0009;
	public static final int popup_text = 0x7f0b000a;
	public static final int qd_remind_cancel = 0x7f0b0085;
	public static final int qd_remind_confim = 0x7f0b0086;
	public static final int query_money_busytime = 0x7f0b0088;
	public static final int query_money_joke_text = 0x7f0b0089;
	public static final int query_more_progressbar = 0x7f0b0087;
	public static final int records_amount = 0x7f0b0040;
	/**
	 * The reg_ IDs form one run from 0x91 (reg_ly01) to 0x9a (reg_tv02), except reg_rl at 0x4a,
	 * far outside it.
	 */
	public static final int reg_btn = 0x7f0b0099;
	public static final int reg_et_phonenumber = 0x7f0b0096;
	public static final int reg_et_validatecode = 0x7f0b0097;
	/**
	 * reg_getcode is also a drawable (0x7f0200be); the view ID and the image ID differ in type
	 * byte and entry.
	 */
	public static final int reg_getcode = 0x7f0b0098;
	public static final int reg_ly01 = 0x7f0b0091;
	public static final int reg_ly02 = 0x7f0b0094;
	public static final int reg_ly03 = 0x7f0b0095;
	public static final int reg_rl = 0x7f0b004a;
	public static final int reg_topbar = 0x7f0b0092;
	public static final int reg_tv01 = 0x7f0b0093;
	public static final int reg_tv02 = 0x7f0b009a;
	public static final int rlTitle = 0x7f0b000e;
	public static final int rl_icon = 0x7f0b008a;
	public static final int showOrHiddenKeyboard = 0x7f0b0042;
	public static final int sizeLabel = 0x7f0b00a7;
	/**
	 * Each tab is a container followed by its _t and _i children: tab_contact at 0x52, 0x53, 0x54;
	 * tab_dial at 0x55 with tab_dail_t and tab_dail_i at 0x56, 0x57; tab_setting at 0x58, 0x59,
	 * 0x5a.
	 */
	public static final int tab_contact = 0x7f0b0052;
	public static final int tab_contact_i = 0x7f0b0054;
	public static final int tab_contact_t = 0x7f0b0053;
	public static final int tab_dail_i = 0x7f0b0057;
	public static final int tab_dail_t = 0x7f0b0056;
	public static final int tab_dial = 0x7f0b0055;
	public static final int tab_setting = 0x7f0b0058;
	public static final int tab_setting_i = 0x7f0b005a;
	/**
	 * tab_settting_t is the field's exact spelling, unlike its siblings tab_setting and
	 * tab_setting_i; references must match it to compile.
	 */
	public static final int tab_settting_t = 0x7f0b0059;
	/**
	 * text1 (0x14) falls inside the time_remind_ run, between time_remind_splitline (0x13) and
	 * time_remind_show_text (0x15). That run starts at time_remind_lly (0x12) and ends at
	 * time_remind_check_btn (0x16).
	 */
	public static final int text1 = 0x7f0b0014;
	public static final int time_remind_check_btn = 0x7f0b0016;
	public static final int time_remind_show_text = 0x7f0b0015;
	public static final int time_remind_lly = 0x7f0b0012;
	public static final int time_remind_splitline = 0x7f0b0013;
	public static final int title = 0x7f0b008f;
	public static final int tv_alipay_icon = 0x7f0b008b;
	public static final int tv_contact_all = 0x7f0b0032;
	public static final int tv_contact_fav = 0x7f0b0033;
	public static final int tv_title = 0x7f0b0017;
	public static final int twoLineList1 = 0x7f0b008e;
	public static final int type_image = 0x7f0b003d;
	/**
	 * The update_control_ IDs run from title 0x9b through image, texts, name, version, size and
	 * progress to cancel 0xa2, an order different from their listing.
	 */
	public static final int update_control_cancel = 0x7f0b00a2;
	public static final int update_control_image = 0x7f0b009c;
	public static final int update_control_name = 0x7f0b009e;
	public static final int update_control_progress = 0x7f0b00a1;
	public static final int update_control_size = 0x7f0b00a0;
	public static final int update_control_texts = 0x7f0b009d;
	public static final int update_control_title = 0x7f0b009b;
	public static final int update_control_version = 0x7f0b009f;
	/**
	 * update_progress 0xa4 and update_text 0xa5 continue into versionLabel 0xa6, sizeLabel 0xa7,
	 * lineDivider 0xa8 and describeLabel 0xa9.
	 */
	public static final int update_progress = 0x7f0b00a4;
	public static final int update_text = 0x7f0b00a5;
	public static final int user_feedback_edit = 0x7f0b0039;
	public static final int user_feedback_submit = 0x7f0b003a;
	public static final int versionLabel = 0x7f0b00a6;
	/**
	 * webview_topbar (0x76), webview_btnBack (0x77) and webview (0x78) are numbered in the reverse
	 * of their listed order.
	 */
	public static final int webview = 0x7f0b0078;
	public static final int webview_btnBack = 0x7f0b0077;
	public static final int webview_topbar = 0x7f0b0076;
}
