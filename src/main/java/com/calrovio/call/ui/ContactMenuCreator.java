/*
 * Builds the contact list's long-press menu with two entries: item id 1 edits a contact and item
 * id 2 deletes one. Menu selection handling tells them apart by these ids.
 */
package com.calrovio.call.ui;

import android.view.ContextMenu;
import android.view.View;

final class ContactMenuCreator implements View.OnCreateContextMenuListener {

	final ContactActivity activity;

	ContactMenuCreator(final ContactActivity activity) {
		this.activity = activity;
	}

	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(ContextMenu.NONE, 1, ContextMenu.NONE, "修改联系人");
		menu.add(ContextMenu.NONE, 2, ContextMenu.NONE, "删除联系人");
	}
}
