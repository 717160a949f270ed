/*
 * Resolves Android resource ids at runtime by reflection on the host app's generated R classes, so
 * the SDK can use layouts, ids and drawables without compiling against them. The package name must
 * be set before any lookup. A lookup that fails logs an error and yields 0.
 */
package com.selrovan.usersdk;

import java.lang.reflect.Field;

/**
 * 通过反射读取应用R类中的资源id
 *
 */
public class Res {
	private static String pkgName;

	/**
	 * The first call that supplies a non-null name wins; later calls are ignored.
	 */
	public static void setPkgName(String packageName) {
		if (null == pkgName) {
			pkgName = packageName;
		}
	}

	public static String getPkgName() {
		return pkgName;
	}

	static int getResourceId(String item, String def) {
			return       lookupResourceId(item, def);
	}


	private static int lookupResourceId(String item, String def) {
		try {
			// For item "layout" and def "yyh_splash_layout", this loads the class <pkg>.R$layout
			// and reads its field yyh_splash_layout.
			Class<?> clazz = Class.forName(pkgName + ".R$" + item+"");
			int resIntValue = readIntField(clazz, def);
			return resIntValue;
		} catch (ClassNotFoundException e) {
			SdkLogger.error("selrovan usersdk Res#getValue exists error");
			SdkLogger.error("selrovan usersdk Res#getValue exists error");
			return 0;
		}
	}

	private static int readIntField(Class<?> clazz, String def) {
		try {
			Field field = clazz.getField(def);
			// R fields are static, so the object argument is ignored.
			return field.getInt(def);
		} catch (NoSuchFieldException e) {
			SdkLogger.error("selrovan usersdk Res#getValue exists error");
			return 0;
		} catch (IllegalArgumentException e) {
			SdkLogger.error("selrovan usersdk Res#getValue exists error");
			return 0;
		} catch (IllegalAccessException e) {
			SdkLogger.error("selrovan usersdk Res#getValue exists error");
			return 0;
		}
	}

}
