/*
 * Callback interface with two hooks, one for building a hidden bottom view and one for failure
 * content.
 */
package com.eltaria.other;

public interface OfferListListener {
    void createHiddenBottomView();
    void createFailContent();
}
