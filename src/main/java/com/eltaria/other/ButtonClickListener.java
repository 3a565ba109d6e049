/*
 * Turns every click on the view it is attached to into a refresh of the owning BaseOfferView.
 */
package com.eltaria.other;

import android.view.View;

class ButtonClickListener implements View.OnClickListener
{

	final BaseOfferView owner;

	ButtonClickListener(BaseOfferView offerview)
	{
		owner = offerview;
	}

	@Override
	public void onClick(View view)
	{
		owner.refresh();
	}
}
