/*
 * Package-private holder for an app's id, package name, name, icon and download URLs, description
 * and size.
 */
package com.selrovan.usersdk;

public class AppAsset {

	long id;
	String packageName;
	String name;
	String iconUrl;
	String description;
	String downloadUrl;
	long size;
}
