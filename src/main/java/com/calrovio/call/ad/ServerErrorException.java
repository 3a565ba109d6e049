/*
 * Checked exception that ProjectList.parse throws with the text of a server error element.
 */
package com.calrovio.call.ad;

public final class ServerErrorException extends Exception {

	public ServerErrorException(String message) {
		super(message);
	}

}
