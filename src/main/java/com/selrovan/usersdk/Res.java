/*
 * Resolves resource IDs by name through reflection on the host app's generated R classes. The
 * package name is kept from the first setPkgName call that stores a non-null value.
 */
package com.selrovan.usersdk;

public class Res {
	public static void setPkgName(String pk) {
		if (pkgName == null) {
			pkgName = pk;
		}
	}

	public static String getPkgName() {
		return pkgName;
	}

	private static String pkgName;

	static int getResourceId(String type, String name) {
		return lookupResourceId(type, name);
	}

	private static int lookupResourceId(String type, String name) {
		Class<?> clazz;
		int result = 0;
		try {
			// While pkgName is unset, the class name starts with "null" and lookup fails. A
			// missing class or field both yield 0 after logging.
			clazz = Class.forName(pkgName + ".R$" + type);
			result = readFieldInt(clazz, name);
		} catch (ClassNotFoundException e) {
			AccountResponseParser
					.logError("selrovan usersdk Res#getValue exists error");
			AccountResponseParser
					.logError("selrovan usersdk Res#getValue exists error");
		}
		return result;
	}

	private static int readFieldInt(Class<?> clazz, String name) {
		try {
			return clazz.getField(name).getInt(name);
		} catch (NoSuchFieldException | IllegalArgumentException
				| IllegalAccessException e) {
			AccountResponseParser
					.logError("selrovan usersdk Res#getValue exists error");
			return 0;
		}
	}
}
