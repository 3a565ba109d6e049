package com.eltaria.other;

/**
 * The banner's screen callbacks: start when a page opens over the app, stop when it closes.
 */
public interface OfferCallback extends Lifecycle {
}
