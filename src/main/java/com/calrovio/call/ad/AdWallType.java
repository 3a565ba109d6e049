package com.calrovio.call.ad;

/** Type returned by {@link AdConfig#currentWall()}. */
public interface AdWallType {
}
