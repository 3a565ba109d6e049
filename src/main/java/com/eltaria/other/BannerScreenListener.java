/*
 * Forwards offer-screen start and stop events to the banner's ad listener as present and dismiss
 * calls, and skips each one when no listener is set.
 */
package com.eltaria.other;

import com.eltaria.AdBanner;

public class BannerScreenListener implements  OfferCallback
{
final AdBanner banner;

    public BannerScreenListener(AdBanner banner)
    {
        this.banner = banner;
    }

	@Override
	public void start() {
	
		  if (AdBanner.getAdListener(this.banner) != null){
			  AdBanner.getAdListener(this.banner).onPresentScreen();
		  }
	}

	@Override
	public void stop() {
		
		if (AdBanner.getAdListener(this.banner) != null){
		AdBanner.getAdListener(this.banner).onDismissScreen();
		}
		
	}
	
}
