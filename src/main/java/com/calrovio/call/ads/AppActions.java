package com.calrovio.call.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calrovio.call.lm.controller.LMPlayerController;

import org.json.JSONObject;

/**
 * Carries out on the main thread what an {@link IMWebView}'s page asks for through the bridge.
 */
final class AppActions extends Handler {
	private final IMWebView view;

	AppActions(IMWebView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		switch (msg.what) {
		case 100014:
			view.doResize(msg);
			break;
		case 100015:
			close();
			break;
		case 100016:
			view.doHide(0);
			break;
		case 100017:
			view.doShow();
			break;
		case 100018:
			view.doExpand(data);
			break;
		case 100021:
			LMPlayerController player = new LMPlayerController(view, view.getContext(), view.lmmobView);
			player.setLMAdListener(view.lmadListener);
			player.playVideo(data.getString(IMWebView.EXPAND_URL), data.getString(IMWebView.PLAYER_PROPERTIES));
			break;
		case 100022:
			view.playAudioImpl(data);
			break;
		case 100023:
			view.loadJavascript("window.immobview.fireErrorEvent(" + JSONObject.quote(data.getString("message")) + ", "
					+ JSONObject.quote(data.getString("action")) + ");");
			break;
		case 100025:
			view.openUrl(data.getString("url"), data.getBoolean("isExternalBroswer"));
			break;
		case 100037:
			view.scrollAble = data.getBoolean("scrollable");
			view.touchDisabled = data.getBoolean("expand");
			break;
		case 100038:
			view.loadJavascript(data.getString("javascriptStr"));
			break;
		case 100042:
			view.fillContentArea();
			break;
		default:
			super.handleMessage(msg);
		}
	}

	/** An expanded or resized ad goes back to its place; an ad in its place is dismissed. */
	private void close() {
		if (view.viewState == ViewState.EXPANDED || view.isOpenNewWebView) {
			view.closeExpanded();
		} else if (view.viewState == ViewState.RESIZED) {
			view.closeResized();
		} else if (view.viewState != ViewState.CLOSE) {
			view.viewState = ViewState.CLOSE;
			view.setVisibility(View.GONE);
			view.loadJavascript("window.immobview.fireChangeEvent({ state: 'close' });");
			if (view.lmadListener != null) {
				view.lmadListener.onDismissScreen(view.lmmobView);
			}
			view.requestNextAd();
		}
	}
}
