package com.calrovio.call.dianleoffer;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * The packages whose opening from the wall is announced (the offer page's setups parameter, a
 * comma-separated list of package names).
 */
final class SetupManager {

	private static final Collection<String> names = Collections.synchronizedSet(new LinkedHashSet<String>());

	private SetupManager() {
	}

	static Collection<String> getNames() {
		return names;
	}

	static void apply(String setups) {
		for (String name : setups.split(",")) {
			if (!name.trim().equals("")) {
				names.add(name.trim());
			}
		}
	}
}
