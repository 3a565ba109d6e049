/*
 * Subclass of DianleOfferHelpService that adds no members of its own.
 */
package com.calrovio.call.ad;

import com.calrovio.call.dianleoffer.DianleOfferHelpService;

public class WallDlService extends DianleOfferHelpService {
}
