package com.eltaria.other;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the offer list (act 2002): the list type (0 all, 1 apps, 2 games), the index of the
 * first offer and the page size.
 */
public class OfferWallRequest extends BaseHttpRequest {
	private int filterId;
	private int offerId;
	private int page;

	public OfferWallRequest(Context context) {
		super(context);
	}

	public void setFilterId(int filterId) {
		this.filterId = filterId;
	}

	public void setOfferId(int offerId) {
		this.offerId = offerId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	@Override
	protected void addParams(JSONObject parameters) throws JSONException {
		parameters.put("list_type", filterId);
		parameters.put("start_index", offerId);
		parameters.put("page_size", page);
	}
}
