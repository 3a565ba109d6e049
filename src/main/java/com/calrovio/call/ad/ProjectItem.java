/*
 * One parsed offer entry: its type and name text, plus the ProjectList it was created for.
 */
package com.calrovio.call.ad;

/**
 * Single item in offer.
 * 
 *
 */
public final class ProjectItem {

	public String type;
	public String name;
	final ProjectList owner;

	public ProjectItem(ProjectList parent) {
		this.owner = parent;
	}

}
