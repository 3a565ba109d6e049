package com.jallatix.android;

/**
 * An open ad page as its opener sees it: JallaTixActivityContent finds it in sAdViewMap by the
 * "adview_id" extra and tells mListener when the page opens and closes.
 */
final class JallaTixAdView {
	interface Listener {
		void onOpen();

		void onClose();
	}

	final Listener mListener;

	JallaTixAdView(Listener listener) {
		mListener = listener;
	}
}
