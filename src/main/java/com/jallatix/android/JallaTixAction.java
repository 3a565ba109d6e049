package com.jallatix.android;

import android.os.Bundle;

/** One tracking event; JallaTixTrackModule sends its params with the action id. */
public final class JallaTixAction {
	public final Bundle params = new Bundle();
}
