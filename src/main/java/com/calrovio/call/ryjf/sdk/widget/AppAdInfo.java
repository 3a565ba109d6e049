package com.calrovio.call.ryjf.sdk.widget;

import java.io.Serializable;
import java.util.List;

/**
 * What the detail screen shows of an offer; adList holds the screenshot urls.
 */
public final class AppAdInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String iconUrl;
	public String name;
	public String subtitle;
	public String size;
	/** Shown from its fourth character on, e.g. "ver2.1" as "2.1". */
	public String version;
	public String description;
	public int activationType;
	public List adList;
}
