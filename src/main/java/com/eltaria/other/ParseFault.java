package com.eltaria.other;

/**
 * Downloads one image off the main thread for ImageLoader2.preload.
 */
class ParseFault extends Thread {
	final ImageLoader2 loader;
	final LoadCallback callback;
	final String url;

	ParseFault(ImageLoader2 loader, LoadCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void run() {
		callback.onLoaded(loader.downloadBitmap(url));
	}
}
