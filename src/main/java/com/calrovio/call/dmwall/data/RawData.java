/*
 * Abstract holder of a byte payload and its length, both public.
 */
package com.calrovio.call.dmwall.data;

abstract class RawData {
	public byte[] payload;
	public int length;
}
