package com.calrovio.call.dianleoffer;

/**
 * The help service's class, once the offer page has looked it up.
 */
final class ParseFault {

	static Class<?> serviceClass;

	private ParseFault() {
	}
}
