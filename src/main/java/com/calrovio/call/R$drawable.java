/*
 * Assigns drawable resource IDs in Android's 0xPPTTEEEE form: package 0x7f, type byte 0x02, then a
 * 16-bit entry index. Indices rise by one per declaration from 0x00 (ad_wall_bg_1) to 0xe2
 * (update_online_icon), and calrovio_logo takes 0xe3, giving 228 entries with no gaps. Each
 * constant is only a handle: the image or XML drawable is looked up at runtime in the packaged
 * resource table, and an ID missing there makes Resources lookups throw
 * Resources.NotFoundException. As compile-time constants, the values are copied into calling
 * classes, which keep the old numbers until recompiled.
 */
package com.calrovio.call;

public final class R$drawable {
	/**
	 * 0x7f020000 splits into package 0x7f, type 0x02 and entry 0x0000, the lowest drawable index;
	 * ad_wall_bg_2 and ad_wall_bg_3 follow at entries 0x01 and 0x02.
	 */
	public static final int ad_wall_bg_1 = 0x7f020000;
	public static final int ad_wall_bg_2 = 0x7f020001;
	public static final int ad_wall_bg_3 = 0x7f020002;
	public static final int ad_wall_list_title_bg = 0x7f020003;
	public static final int alert_dialog_title_hint_icon = 0x7f020004;
	public static final int alert_dialog_title_icon = 0x7f020005;
	public static final int alipay_title_logo = 0x7f020006;
	public static final int all_calls_bg = 0x7f020007;
	public static final int app_downloaded_task = 0x7f020008;
	public static final int app_list_corner_round = 0x7f020009;
	public static final int app_list_corner_round_bottom = 0x7f02000a;
	public static final int app_list_corner_round_top = 0x7f02000b;
	public static final int app_list_corner_shape = 0x7f02000c;
	/**
	 * audio_accept, audio_accept_normal and audio_accept_pressed are three independent IDs
	 * (entries 0x0d to 0x0f), and none of them stands for the others. The audio_refuse triple
	 * below repeats this pattern at 0x10 to 0x12.
	 */
	public static final int audio_accept = 0x7f02000d;
	public static final int audio_accept_normal = 0x7f02000e;
	public static final int audio_accept_pressed = 0x7f02000f;
	public static final int audio_refuse = 0x7f020010;
	public static final int audio_refuse_normal = 0x7f020011;
	public static final int audio_refuse_pressed = 0x7f020012;
	public static final int bg_add_contact_normal = 0x7f020013;
	public static final int bg_add_contact_push = 0x7f020014;
	public static final int bg_searchbar = 0x7f020015;
	public static final int bg_searchbox = 0x7f020016;
	public static final int bg_topbar = 0x7f020017;
	public static final int bg_topbar_add_selected = 0x7f020018;
	public static final int bottombar_landscape_565 = 0x7f020019;
	/**
	 * The btn_check_ pair takes entries 0x1a (off) and 0x1b (on), and the btn_radio_ pair takes
	 * 0x1c and 0x1d, so in both pairs off sits one below on.
	 */
	public static final int btn_check_off_normal = 0x7f02001a;
	public static final int btn_check_on_normal = 0x7f02001b;
	public static final int btn_radio_off = 0x7f02001c;
	public static final int btn_radio_on = 0x7f02001d;
	public static final int btn_select = 0x7f02001e;
	/**
	 * The btn_style_alert_dialog_ entries run from 0x1f to 0x27. Button has _normal and _pressed
	 * (0x21, 0x22), special has the same (0x26, 0x27), and cancel has only _normal (0x24).
	 */
	public static final int btn_style_alert_dialog_background = 0x7f02001f;
	public static final int btn_style_alert_dialog_button = 0x7f020020;
	public static final int btn_style_alert_dialog_button_normal = 0x7f020021;

	public static final int btn_style_alert_dialog_button_pressed = 0x7f020022;

	public static final int btn_style_alert_dialog_cancel = 0x7f020023;

	public static final int btn_style_alert_dialog_cancel_normal = 0x7f020024;

	public static final int btn_style_alert_dialog_special = 0x7f020025;

	public static final int btn_style_alert_dialog_special_normal = 0x7f020026;

	public static final int btn_style_alert_dialog_special_pressed = 0x7f020027;

	/**
	 * call_item_btn, call_item_normal and call_item_pressed hold consecutive entries 0x28, 0x29
	 * and 0x2a. calling_hangup follows the same base, _normal, _pressed shape at 0x2d to 0x2f.
	 */
	public static final int call_item_btn = 0x7f020028;
	public static final int call_item_normal = 0x7f020029;
	public static final int call_item_pressed = 0x7f02002a;
	public static final int call_style_bg = 0x7f02002b;
	public static final int calling_blk = 0x7f02002c;
	public static final int calling_hangup = 0x7f02002d;
	public static final int calling_hangup_normal = 0x7f02002e;
	public static final int calling_hangup_pressed = 0x7f02002f;
	public static final int cancel_dialog_image = 0x7f020030;
	public static final int cancel_dialog_normal = 0x7f020031;
	public static final int chatting_icon_images = 0x7f020032;
	public static final int chatting_insert_contact_add = 0x7f020033;
	public static final int chatting_list_bar_btn_bg_call = 0x7f020034;
	public static final int chatting_list_bar_btn_bg_contact_query = 0x7f020035;
	public static final int chatting_list_bar_btn_bg_more = 0x7f020036;
	public static final int check_box_p = 0x7f020037;
	public static final int check_box_u = 0x7f020038;
	public static final int check_of_day_btn = 0x7f020039;
	public static final int checkbox_selector = 0x7f02003a;
	public static final int contact_addcontact_bg = 0x7f02003b;
	public static final int contact_bg_blue = 0x7f02003c;
	/**
	 * Worked number: entry 0x3d is 61, so 0x7f02003d equals 2130706432 + 131072 + 61 = 2130837565,
	 * which is the decimal form this ID takes when printed as a plain int.
	 */
	public static final int contact_default_photo = 0x7f02003d;
	public static final int contact_detail_bg_radius = 0x7f02003e;
	public static final int contact_detail_call = 0x7f02003f;
	/**
	 * contact_detail_del_fav (0x40) and contact_detail_fav (0x41) are separate drawables, so
	 * swapping the constants swaps which image is loaded.
	 */
	public static final int contact_detail_del_fav = 0x7f020040;
	public static final int contact_detail_fav = 0x7f020041;
	public static final int contact_detail_photo_bg = 0x7f020042;
	/**
	 * contact_icon_callback and its _normal and _push variants use entries 0x43 to 0x45; this
	 * family's suffix is _push, not _pressed as in the others.
	 */
	public static final int contact_icon_callback = 0x7f020043;
	public static final int contact_icon_callback_normal = 0x7f020044;
	public static final int contact_icon_callback_push = 0x7f020045;
	public static final int contact_itembackground = 0x7f020046;
	public static final int contact_iv = 0x7f020047;
	public static final int contact_list_char = 0x7f020048;
	public static final int contact_pinne_header_bg = 0x7f020049;
	public static final int contact_top_icon = 0x7f02004a;
	/**
	 * The name delete also appears as R$id.delete (0x7f0b0044) and R$string.delete (0x7f080026).
	 * Only the type byte separates the three, so the class prefix must match the API that receives
	 * the ID.
	 */
	public static final int delete = 0x7f02004b;
	public static final int delete_group_nor = 0x7f02004c;
	public static final int delete_ms_icon = 0x7f02004d;
	public static final int dialog_bg = 0x7f02004e;
	public static final int divider = 0x7f02004f;
	public static final int favorite_login_editor_disselect = 0x7f020050;
	public static final int feedback_bg = 0x7f020051;
	public static final int feedback_btn_style = 0x7f020052;
	public static final int feedback_normal = 0x7f020053;
	public static final int feedback_press = 0x7f020054;
	public static final int function_click_bg = 0x7f020055;
	public static final int group_background = 0x7f020056;
	public static final int group_expand_icon = 0x7f020057;
	public static final int group_icon = 0x7f020058;

	public static final int hangup_icon = 0x7f020059;
	public static final int hidden_calling_keyboard = 0x7f02005a;
	public static final int hidden_calling_keyboard_normal = 0x7f02005b;
	public static final int hidden_calling_keyboard_pressed = 0x7f02005c;
	/**
	 * hisory_call_children_bg is the exact identifier and shares its hisory_ prefix with the
	 * layout hisory_call_children_model, while the entries after it start history_. Each reference
	 * must copy the spelling used here.
	 */
	public static final int hisory_call_children_bg = 0x7f02005d;
	public static final int history_call_btn_bg_left = 0x7f02005e;
	public static final int history_call_btn_bg_right = 0x7f02005f;

	public static final int history_call_head_btn_bg = 0x7f020060;
	/**
	 * ic_menu_clear, ic_menu_exit and ic_menu_refresh take entries 0x61 to 0x63, in the same order
	 * as declared.
	 */
	public static final int ic_menu_clear = 0x7f020061;
	public static final int ic_menu_exit = 0x7f020062;
	public static final int ic_menu_refresh = 0x7f020063;

	public static final int ic_search_left = 0x7f020064;

	public static final int icon_delwords = 0x7f020065;

	public static final int img_back_btn = 0x7f020066;

	public static final int img_comfirm_btn = 0x7f020067;

	/**
	 * info (0x68) and infoicon (0x69) are two separate resources despite the shared prefix.
	 */
	public static final int info = 0x7f020068;

	public static final int infoicon = 0x7f020069;
	public static final int init_logo = 0x7f02006a;

	public static final int internet_group_chat = 0x7f02006b;

	public static final int jump_adlist_bg = 0x7f02006c;
	/**
	 * key_bg, key_bg_blue and key_bg_white are entries 0x6d to 0x6f; each is a distinct drawable,
	 * not a variant reached through one ID.
	 */
	public static final int key_bg = 0x7f02006d;
	public static final int key_bg_blue = 0x7f02006e;
	public static final int key_bg_white = 0x7f02006f;
	public static final int keyboard_add_contact_normal = 0x7f020070;
	public static final int keyboard_add_contact_press = 0x7f020071;
	public static final int keyboard_bg = 0x7f020072;
	public static final int keyboard_callback = 0x7f020073;
	public static final int keyboard_callback_normal = 0x7f020074;
	public static final int keyboard_callback_press = 0x7f020075;
	public static final int keyboard_contact_bg = 0x7f020076;
	public static final int keyboard_contact_bg_pressed = 0x7f020077;
	/**
	 * keyboard_delete and its _normal and _pressed companions fill entries 0x78 to 0x7a, while
	 * keyboard_callback uses _press instead, at 0x73 to 0x75.
	 */
	public static final int keyboard_delete = 0x7f020078;
	public static final int keyboard_delete_normal = 0x7f020079;
	public static final int keyboard_delete_pressed = 0x7f02007a;
	public static final int keyboard_editview = 0x7f02007b;
	public static final int keyboard_hidden = 0x7f02007c;
	public static final int keyboard_install_soft = 0x7f02007d;
	public static final int keyboard_install_soft_press = 0x7f02007e;
	public static final int keyboard_jump_soft_bg = 0x7f02007f;
	public static final int keyboard_listview_bg = 0x7f020080;
	public static final int keyboard_show = 0x7f020081;
	/**
	 * line (0x82), line3 (0x83) and line_2 (0x84) are three different entries, numbered in this
	 * listed order.
	 */
	public static final int line = 0x7f020082;
	public static final int line3 = 0x7f020083;
	public static final int line_2 = 0x7f020084;
	public static final int list_selector_background = 0x7f020085;
	public static final int main_bottom_bg = 0x7f020086;
	public static final int mic_active = 0x7f020087;
	public static final int mic_muted = 0x7f020088;
	public static final int missed_calls_bg = 0x7f020089;

	/**
	 * This shares its name with R$color.mm_actbtn_text (0x7f06002d). The drawable ID carries type
	 * byte 0x02 and the color ID carries 0x06, so the two never compare equal.
	 */
	public static final int mm_actbtn_text = 0x7f02008a;

	public static final int mm_capture = 0x7f02008b;

	public static final int mm_chat_listitem = 0x7f02008c;

	public static final int mm_footer_img = 0x7f02008d;

	public static final int mm_listitem_disable = 0x7f02008e;

	public static final int mm_listitem_normal = 0x7f02008f;

	public static final int mm_listitem_pressed = 0x7f020090;

	public static final int mm_listitem_simple = 0x7f020091;

	public static final int mm_listitem_unread = 0x7f020092;

	/**
	 * mm_rotate_btn, mm_zoomin_btn and mm_zoomout_btn each come with _disabled and _normal
	 * companions (0x93 to 0x95, 0x97 to 0x99, 0x9a to 0x9c), with mm_trans alone at 0x96 between
	 * them.
	 */
	public static final int mm_rotate_btn = 0x7f020093;

	public static final int mm_rotate_btn_disabled = 0x7f020094;

	public static final int mm_rotate_btn_normal = 0x7f020095;
	public static final int mm_trans = 0x7f020096;

	public static final int mm_zoomin_btn = 0x7f020097;

	public static final int mm_zoomin_btn_disabled = 0x7f020098;

	public static final int mm_zoomin_btn_normal = 0x7f020099;
	public static final int mm_zoomout_btn = 0x7f02009a;

	public static final int mm_zoomout_btn_disabled = 0x7f02009b;

	public static final int mm_zoomout_btn_normal = 0x7f02009c;

	/**
	 * money is entry 0x9d here and also names R$id.money (0x7f0b0000); the two ints differ in both
	 * type byte and entry.
	 */
	public static final int money = 0x7f02009d;
	public static final int more_about_icon = 0x7f02009e;
	public static final int more_account = 0x7f02009f;
	public static final int more_account_recharge_icon = 0x7f0200a0;
	public static final int more_action_background = 0x7f0200a1;
	public static final int more_add_icon = 0x7f0200a2;
	public static final int more_agreement_icon = 0x7f0200a3;
	public static final int more_cancel_icon = 0x7f0200a4;
	public static final int more_change_account = 0x7f0200a5;
	public static final int more_exit_icon = 0x7f0200a6;
	public static final int more_feed_click = 0x7f0200a7;
	public static final int more_feedback_icon = 0x7f0200a8;
	public static final int more_help_icon = 0x7f0200a9;
	public static final int more_install_soft_money_icon = 0x7f0200aa;
	public static final int more_network_icon = 0x7f0200ab;
	public static final int more_password_icon = 0x7f0200ac;
	public static final int more_phone_icon = 0x7f0200ad;
	public static final int more_qiandao_icon = 0x7f0200ae;
	public static final int more_query_money_icon = 0x7f0200af;
	public static final int more_sys_icon = 0x7f0200b0;
	public static final int more_text_note_bg = 0x7f0200b1;
	public static final int more_update_icon = 0x7f0200b2;

	public static final int nobg_list_selector = 0x7f0200b3;

	public static final int none = 0x7f0200b4;
	public static final int online = 0x7f0200b5;

	public static final int product_main_list_select_bg = 0x7f0200b6;

	public static final int progressbar_color = 0x7f0200b7;
	public static final int qd_r_cancel = 0x7f0200b8;
	public static final int qd_r_confim = 0x7f0200b9;
	public static final int qiandao_style = 0x7f0200ba;

	public static final int refuse_icon_left = 0x7f0200bb;
	public static final int reg_button = 0x7f0200bc;
	public static final int reg_edittext = 0x7f0200bd;
	public static final int reg_getcode = 0x7f0200be;
	public static final int reg_query = 0x7f0200bf;
	public static final int reg_return = 0x7f0200c0;
	public static final int rename_group_nor = 0x7f0200c1;
	public static final int rim_blue_btn = 0x7f0200c2;
	public static final int rim_blue_btn_1 = 0x7f0200c3;

	public static final int rim_blue_btn_2 = 0x7f0200c4;

	public static final int rim_blue_btn_3 = 0x7f0200c5;

	public static final int selector_more_all_radius = 0x7f0200c6;

	public static final int selector_more_bottom_radius = 0x7f0200c7;
	public static final int selector_more_center = 0x7f0200c8;
	public static final int selector_more_top_radius = 0x7f0200c9;
	public static final int selector_shape_avatar = 0x7f0200ca;

	public static final int speaker_32_off = 0x7f0200cb;
	public static final int speaker_32_on = 0x7f0200cc;

	public static final int split_line = 0x7f0200cd;

	/**
	 * The six stat_sys_download_anim entries, 0 through 5, take consecutive indices 0xce to 0xd3
	 * as separate constants, not as an array.
	 */
	public static final int stat_sys_download_anim0 = 0x7f0200ce;

	public static final int stat_sys_download_anim1 = 0x7f0200cf;

	public static final int stat_sys_download_anim2 = 0x7f0200d0;

	public static final int stat_sys_download_anim3 = 0x7f0200d1;

	public static final int stat_sys_download_anim4 = 0x7f0200d2;

	public static final int stat_sys_download_anim5 = 0x7f0200d3;
	public static final int status_blue = 0x7f0200d4;
	public static final int status_level = 0x7f0200d5;
	public static final int status_offline = 0x7f0200d6;
	public static final int status_orange = 0x7f0200d7;
	public static final int status_purple = 0x7f0200d8;
	public static final int status_update = 0x7f0200d9;
	public static final int surfaceview_local_bg = 0x7f0200da;
	public static final int tab_child_bg = 0x7f0200db;
	/**
	 * tab_contact, tab_dail and tab_setting each pair with a _selected entry at the next index
	 * (0xdc/0xdd, 0xde/0xdf, 0xe0/0xe1). The dial pair is spelled tab_dail and tab_dial_selected,
	 * and both spellings are the exact field names.
	 */
	public static final int tab_contact = 0x7f0200dc;
	public static final int tab_contact_selected = 0x7f0200dd;
	public static final int tab_dail = 0x7f0200de;
	public static final int tab_dial_selected = 0x7f0200df;
	public static final int tab_setting = 0x7f0200e0;
	public static final int tab_setting_selected = 0x7f0200e1;
	public static final int update_online_icon = 0x7f0200e2;

	/**
	 * Entry 0xe3 comes after update_online_icon (0xe2) rather than among the other c names, which
	 * makes it the highest drawable index.
	 */
	public static final int calrovio_logo = 0x7f0200e3;
}
