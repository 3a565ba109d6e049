/*
 * Lists layout resource IDs with package 0x7f and type byte 0x03. Declaration order and numeric
 * order agree, with indices rising by one from 0x00 (ad_wall_list) to 0x29 (update_page) across 42
 * entries. Each ID is what inflation calls such as setContentView or LayoutInflater.inflate take
 * to load the matching XML from the app's resources.
 */
package com.calrovio.call;

public final class R$layout {
	public static final int ad_wall_list = 0x7f030000;
	public static final int ad_wall_list_item = 0x7f030001;
	/**
	 * alert_dialog_menu_layout and the five alert_dialog_menu_list_layout entries occupy 0x02 to
	 * 0x07.
	 */
	public static final int alert_dialog_menu_layout = 0x7f030002;

	public static final int alert_dialog_menu_list_layout = 0x7f030003;

	public static final int alert_dialog_menu_list_layout_cancel = 0x7f030004;

	public static final int alert_dialog_menu_list_layout_normal = 0x7f030005;

	public static final int alert_dialog_menu_list_layout_special = 0x7f030006;

	public static final int alert_dialog_menu_list_layout_title = 0x7f030007;
	public static final int check_of_day = 0x7f030008;
	public static final int child_atv_title = 0x7f030009;
	public static final int contact_detail = 0x7f03000a;
	public static final int contact_detail_item = 0x7f03000b;
	public static final int contact_list_overlay_letter = 0x7f03000c;
	public static final int contact_list_view = 0x7f03000d;
	public static final int contact_list_view_header = 0x7f03000e;
	public static final int contact_list_view_item = 0x7f03000f;
	public static final int contact_search_edittext = 0x7f030010;
	public static final int contact_topbar = 0x7f030011;
	public static final int contactlist = 0x7f030012;
	public static final int feedback = 0x7f030013;
	/**
	 * hisory_call_children_model is the exact name and shares its prefix with the drawable
	 * hisory_call_children_bg; the next layout starts history_.
	 */
	public static final int hisory_call_children_model = 0x7f030014;
	public static final int history_call_group_model = 0x7f030015;
	public static final int history_call_keyboard = 0x7f030016;
	public static final int init = 0x7f030017;

	public static final int joke_ad_wall_list_item = 0x7f030018;
	/**
	 * keyboard also names a view ID (0x7f0b004e) and a string (0x7f080008), but only this constant
	 * can be inflated as a layout.
	 */
	public static final int keyboard = 0x7f030019;
	public static final int limei = 0x7f03001a;
	public static final int maintab = 0x7f03001b;

	public static final int menu_frame = 0x7f03001c;
	public static final int more = 0x7f03001d;
	public static final int more_add = 0x7f03001e;

	public static final int more_list = 0x7f03001f;
	public static final int more_web = 0x7f030020;

	public static final int numpad = 0x7f030021;

	public static final int qiandao_remind = 0x7f030022;
	public static final int query_money = 0x7f030023;

	public static final int query_more_list_item = 0x7f030024;

	public static final int register = 0x7f030025;
	public static final int tv_only_list_item = 0x7f030026;
	public static final int update_control = 0x7f030027;
	public static final int update_notification = 0x7f030028;
	public static final int update_page = 0x7f030029;
}
