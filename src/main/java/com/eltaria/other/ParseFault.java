package com.eltaria.other;

/**
 * Downloads one image off the main thread for ImageLoader.preload.
 */
class ParseFault extends Thread {
	final ImageLoader loader;
	final LoadCallback callback;
	final String url;

	ParseFault(ImageLoader loader, LoadCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void run() {
		callback.onLoaded(loader.downloadBitmap(url));
	}
}
