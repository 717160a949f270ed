package com.selrovan.usersdk;

/**
 * One app of the featured list, as ResponseParser.getCpApps reads it from showProps.appinfo.
 */
public class AppInfo {

	long id;
	String name;
	String description;
	String iconUrl;
	String versionName;
	String packageName;
	long size;
	String downloadUrl;
}
