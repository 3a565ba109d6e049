package com.calrovio.call.ryjf.sdk.data;

import java.io.Serializable;

/**
 * Detail attached to an offer as it travels in a Parcel; the offer list sends none.
 */
public final class WallDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
