/*
 * Looks up resource ids by name through reflection on the host app's generated R classes. The
 * package name is fixed by the first setPkgName call with a non-null value, and later calls are
 * ignored. A lookup that fails for a missing class, field or access logs an error and returns 0,
 * which callers then pass on as an id.
 */
package com.selrovan.usersdk;

import java.lang.reflect.Field;

public class Res {
	private static String pkgName = null;
	
	public static void setPkgName(String name){
		if(pkgName == null){
			pkgName = name;
		}
	}
	
	public static String getPkgName(){
		return pkgName;
	}
	
	static int getResourceId(String resType, String resName) {
		return findResourceId(resType, resName);
	}

	private static int findResourceId(String resType, String resName) {
		try {
			// For type drawable and package p, this loads p.R$drawable. Before a package is set,
			// the name starts with the text null and the class lookup fails.
			Class<?> clazz = Class.forName(pkgName + ".R$" + resType);
			return readResourceField(clazz, resName);
		} catch (ClassNotFoundException e) {
			AccountResponseParser.logError("acme usersdk Res#getValue exists error");
		}
		AccountResponseParser.logError("acme usersdk Res#getValue exists error");
		return 0;
	}

	private static int readResourceField(Class<?> clazz, String field) {
		try {
			Field f = clazz.getField(field);
			// R fields are static, so getInt ignores the object argument passed to it.
			return f.getInt(field);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		AccountResponseParser.logError("acme usersdk Res#getValue exists error");
		return 0;
	}
}
