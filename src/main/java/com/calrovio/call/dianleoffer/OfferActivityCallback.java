/*
 * Holds a DianleOfferActivity reference as a MarkerInterface implementation and adds no methods.
 */
package com.calrovio.call.dianleoffer;

// 为 DianleOfferActivity 的引用共享数据
final class OfferActivityCallback implements MarkerInterface {

	final DianleOfferActivity activity;
	
	OfferActivityCallback(DianleOfferActivity activity) {
		this.activity = activity;
	}

}
