/*
 * Tests a package name for membership in a set kept by reference, so later changes to that set
 * change what matches.
 */
package com.welrovan.appevents;

import java.util.Set;

class PackageFilter {
	private final Set<String> packages;

	PackageFilter(Set<String> packages) {
		this.packages = packages;
	}

	boolean matches(String packageName) {
		return packages.contains(packageName);
	}
}
