package com.calrovio.call.dianleoffer;

/** A wall user of the offer SDK. */
public interface ab {
}
