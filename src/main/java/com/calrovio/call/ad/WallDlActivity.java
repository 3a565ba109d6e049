/*
 * Subclass of DianleOfferActivity that adds no members of its own.
 */
package com.calrovio.call.ad;

import com.calrovio.call.dianleoffer.DianleOfferActivity;

public class WallDlActivity extends DianleOfferActivity {

}
