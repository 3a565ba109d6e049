/*
 * Holds string resource IDs with package 0x7f and type byte 0x08. The 159 declarations span
 * entries 0x00 (is_debug) to 0x9e (feedback_success) and are listed by name, not by number. The
 * text itself lives in the app's string resources and is read at runtime through calls such as
 * Context.getString with these IDs. The values are compile-time constants, so each class that
 * reads one keeps the number it was compiled with.
 */
package com.calrovio.call;

public final class R$string {
	/**
	 * CancelButton (0x06), cancle (0x0e) and cancel (0x52) are three distinct strings; picking one
	 * constant never yields the text of another.
	 */
	public static final int CancelButton = 0x7f080006;
	public static final int addcontact = 0x7f080009;
	public static final int all_calls = 0x7f080003;
	public static final int app_name = 0x7f080001;
	public static final int back = 0x7f080076;
	public static final int bind_btn = 0x7f080066;
	public static final int bind_code_hint = 0x7f080064;
	/**
	 * bind_failtrue (0x68) and bind_phone_failtrue (0x67) are exact identifiers, as are
	 * register_null_failtrue and login_failtrue1, and references must spell them the same way.
	 */
	public static final int bind_failtrue = 0x7f080068;
	public static final int bind_getcode = 0x7f080065;
	public static final int bind_next = 0x7f080061;
	public static final int bind_number_hint = 0x7f080063;
	public static final int bind_phone_failtrue = 0x7f080067;
	public static final int bind_tips = 0x7f080062;
	public static final int bind_title = 0x7f080060;
	/**
	 * btn_yes (0x13) and btn_no (0x14) are separate from yes (0x32), no (0x33), sure (0x10) and
	 * confirm (0x75); each is its own resource.
	 */
	public static final int btn_no = 0x7f080014;
	public static final int btn_yes = 0x7f080013;
	public static final int call_progress_msg = 0x7f080007;
	public static final int call_text = 0x7f080098;
	/**
	 * callback_return1 to callback_return5 take consecutive entries 0x8d to 0x91, directly after
	 * callback_toast at 0x8c.
	 */
	public static final int callback_return1 = 0x7f08008d;
	public static final int callback_return2 = 0x7f08008e;
	public static final int callback_return3 = 0x7f08008f;
	public static final int callback_return4 = 0x7f080090;
	public static final int callback_return5 = 0x7f080091;
	public static final int callback_toast = 0x7f08008c;
	/**
	 * callling_remote_ring_tip (0x15) must be referenced with exactly this spelling.
	 */
	public static final int callling_remote_ring_tip = 0x7f080015;
	public static final int cancel = 0x7f080052;
	public static final int cancle = 0x7f08000e;
	public static final int change_account = 0x7f08005f;
	public static final int chatting_no_sdcard = 0x7f080077;
	public static final int check_of_day_title = 0x7f080092;
	public static final int clear = 0x7f080011;
	public static final int clear_all = 0x7f080012;
	public static final int confirm = 0x7f080075;
	public static final int contact = 0x7f080002;
	public static final int contact_del = 0x7f08001d;
	public static final int contact_del_message = 0x7f08001f;
	public static final int contact_del_title = 0x7f08001e;
	public static final int contact_detail_call_text = 0x7f080099;
	public static final int contact_detail_choice_text = 0x7f080023;
	public static final int contact_detail_fav_add = 0x7f080021;
	public static final int contact_detail_fav_del = 0x7f080022;
	public static final int contact_detail_number_invalid = 0x7f080024;
	/**
	 * The highest string entries, 0x93 to 0x9e, belong to contact_detail_title, crash_file,
	 * remind_time, the two no_time_jump_adlist_ strings, call_text, contact_detail_call_text and
	 * the five feedback_ strings.
	 */
	public static final int contact_detail_title = 0x7f080093;
	public static final int contact_edit = 0x7f08001c;
	public static final int contact_menu_exit_text = 0x7f080025;
	public static final int contact_topbar_one = 0x7f080019;
	public static final int contact_topbar_three = 0x7f08001b;
	public static final int contact_topbar_two = 0x7f08001a;
	public static final int contacts = 0x7f080016;
	public static final int crash_file = 0x7f080094;
	public static final int delete = 0x7f080026;
	public static final int delete_record = 0x7f08000f;
	public static final int dial_key_pad = 0x7f080017;
	public static final int edit = 0x7f080028;
	public static final int exit = 0x7f080027;
	public static final int feedback_hint = 0x7f08009c;
	public static final int feedback_submit = 0x7f08009d;
	public static final int feedback_success = 0x7f08009e;
	public static final int feedback_title = 0x7f08009a;
	public static final int feedback_title_text = 0x7f08009b;
	public static final int init_reg_dialog_title = 0x7f080074;
	public static final int init_reg_failture = 0x7f080073;
	public static final int init_reg_not_net = 0x7f080078;
	public static final int input_well_formed_number = 0x7f08000d;
	public static final int install_is_from = 0x7f080005;
	/**
	 * is_debug holds entry 0x00, the lowest string index. As a string resource, its value is text
	 * fetched at runtime, not the int shown here.
	 */
	public static final int is_debug = 0x7f080000;
	public static final int keyboard = 0x7f080008;
	public static final int loading_faild_and_refresh = 0x7f080030;
	public static final int login_failtrue1 = 0x7f08005e;
	public static final int login_foget_pwd = 0x7f08005c;
	public static final int login_name_hint = 0x7f08005a;
	public static final int login_new_reg = 0x7f08005d;
	public static final int login_pwd_hint = 0x7f08005b;
	/**
	 * login_return1 (0x8a) and login_return2 (0x8b) sit right before callback_toast (0x8c) in
	 * numeric order.
	 */
	public static final int login_return1 = 0x7f08008a;
	public static final int login_return2 = 0x7f08008b;
	public static final int login_title = 0x7f080059;
	public static final int missed_calls = 0x7f080004;
	public static final int more = 0x7f080018;
	public static final int more_account = 0x7f08006a;
	public static final int more_change_account = 0x7f08006f;
	public static final int more_exit = 0x7f080031;
	public static final int more_install_soft = 0x7f08006c;
	public static final int more_integral = 0x7f08004c;
	public static final int more_logout_cancel = 0x7f080042;
	public static final int more_logout_msg = 0x7f080040;
	public static final int more_logout_sure = 0x7f080041;
	public static final int more_logout_title = 0x7f08003f;
	public static final int more_nonetwork = 0x7f08003e;
	public static final int more_person_setting = 0x7f080069;
	public static final int more_prompt = 0x7f080043;
	public static final int more_qiandao = 0x7f08006b;
	public static final int more_query_money = 0x7f08006d;
	public static final int more_update_check = 0x7f08003c;
	public static final int more_update_online = 0x7f08006e;
	public static final int more_update_running = 0x7f08003d;
	/**
	 * more_update_text1 through more_update_text8 fill consecutive entries 0x34 to 0x3b, so each
	 * digit adds one to the index: text1 is 0x34 and text8 is 0x3b.
	 */
	public static final int more_update_text1 = 0x7f080034;
	public static final int more_update_text2 = 0x7f080035;
	public static final int more_update_text3 = 0x7f080036;
	public static final int more_update_text4 = 0x7f080037;
	public static final int more_update_text5 = 0x7f080038;
	public static final int more_update_text6 = 0x7f080039;
	public static final int more_update_text7 = 0x7f08003a;
	public static final int more_update_text8 = 0x7f08003b;
	public static final int more_wuliaodownload = 0x7f08002a;
	public static final int no = 0x7f080033;
	public static final int no_time_jump_adlist_btn = 0x7f080097;
	public static final int no_time_jump_adlist_message = 0x7f080096;
	/**
	 * The notification_ strings run success_text 0x44, ticker_begin 0x45, contentText_begin 0x46,
	 * contentText_cancel 0x47, an order unlike their listing.
	 */
	public static final int notification_contentText_begin = 0x7f080046;
	public static final int notification_contentText_cancel = 0x7f080047;
	public static final int notification_success_text = 0x7f080044;
	public static final int notification_ticker_begin = 0x7f080045;
	public static final int please_add_area_code = 0x7f08000c;
	public static final int please_input_number = 0x7f08000b;
	public static final int progress_dialog_tips = 0x7f080085;
	public static final int progress_reg_dialog_tips = 0x7f080086;
	/**
	 * progress_tip_1 to progress_tip_3 take entries 0x70 to 0x72, just ahead of init_reg_failture
	 * (0x73) and init_reg_dialog_title (0x74).
	 */
	public static final int progress_tip_1 = 0x7f080070;
	public static final int progress_tip_2 = 0x7f080071;
	public static final int progress_tip_3 = 0x7f080072;
	public static final int query_money_account_install = 0x7f08002f;
	public static final int query_money_busytime_text = 0x7f08002c;
	public static final int query_money_error = 0x7f08002e;
	public static final int query_money_remainmoney_text = 0x7f08002d;
	public static final int query_more_user_text = 0x7f08002b;
	/**
	 * Most register_ strings run from 0x79 (register_title) to 0x84 (register_correct_phone).
	 * progress_dialog_tips and progress_reg_dialog_tips then take 0x85 and 0x86, and
	 * register_return1, register_new_return and register_old_return resume at 0x87 to 0x89.
	 */
	public static final int register_btn = 0x7f08007d;
	public static final int register_correct_phone = 0x7f080084;
	public static final int register_get_validate_code = 0x7f08007c;
	public static final int register_getcode_return1 = 0x7f080080;
	public static final int register_getcode_return2 = 0x7f080081;
	public static final int register_getcode_return3 = 0x7f080082;
	public static final int register_new_return = 0x7f080088;
	public static final int register_null_failtrue = 0x7f080083;
	public static final int register_old_return = 0x7f080089;
	public static final int register_phone_hint = 0x7f08007a;
	public static final int register_return1 = 0x7f080087;
	public static final int register_send_code_tips = 0x7f08007f;
	public static final int register_tips = 0x7f08007e;
	public static final int register_title = 0x7f080079;
	public static final int register_validate_code_hint = 0x7f08007b;
	public static final int remind_time = 0x7f080095;
	/**
	 * request_timeout (0x56), request_failed (0x57) and request_success (0x58) are numbered in the
	 * reverse of their listed order.
	 */
	public static final int request_failed = 0x7f080057;
	public static final int request_success = 0x7f080058;
	public static final int request_timeout = 0x7f080056;
	public static final int search_hint = 0x7f080020;
	public static final int selectall = 0x7f080029;
	public static final int share_note_submit = 0x7f080055;
	public static final int sure = 0x7f080010;
	public static final int unable_call_yourself = 0x7f08000a;
	/**
	 * The update_ strings span 0x49 to 0x53 but not contiguously: more_integral holds 0x4c and
	 * cancel holds 0x52 inside that range.
	 */
	public static final int update = 0x7f080051;
	/**
	 * update_control is also a layout name (0x7f030027); this string ID differs by carrying type
	 * byte 0x08 instead of 0x03.
	 */
	public static final int update_control = 0x7f080050;
	public static final int update_install = 0x7f08004b;
	public static final int update_new = 0x7f08004e;
	public static final int update_new_download = 0x7f08004f;
	public static final int update_prompt = 0x7f080053;
	public static final int update_prompt_new = 0x7f08004d;
	public static final int update_size = 0x7f08004a;
	public static final int update_version = 0x7f080049;
	/**
	 * version_minimum is entry 0x54, directly after update_prompt (0x53) and before
	 * share_note_submit (0x55).
	 */
	public static final int version_minimum = 0x7f080054;
	public static final int web_message = 0x7f080048;
	public static final int yes = 0x7f080032;
}
