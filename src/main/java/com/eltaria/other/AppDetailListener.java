/*
 * Updates an AdDialog when its detail request answers: the loading indicator is always hidden,
 * then code 0 fills the adapter and title, and any other code shows the load error.
 */
package com.eltaria.other;

import android.widget.LinearLayout;

import com.eltaria.webservice.WebServiceListener;

class AppDetailListener extends WebServiceListener
{
	final AdDialog holder;

	AppDetailListener(AdDialog dialog)
	{
		this.holder = dialog;
	}

	@Override
	public void onResponse(int code, Object obj)
	{
		handleResponse(code,(JsonResponse)obj);

	}

	public void handleResponse(int code,JsonResponse resp)
	{
		holder.hideLoading();
		if (code== 0)
		{
			// Code 0 with null data changes nothing beyond hiding the loading indicator.
			if (resp.getData() != null)
			{
				holder.adapter.dataSet = resp.getData();
				// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
				holder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
				holder.titleView.setText(holder.adInfo.getName().concat("\n").concat(holder.adapter.dataSet.summary));
				holder.adapter.notifyDataSetChanged();
			}
		}
		else
		{
			holder.showLoadError();
		}
	}
}
