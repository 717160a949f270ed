/*
 * Looks up Android resource ids by name at run time by reflecting on the nested classes of the
 * host app's generated R class, such as R$layout or R$drawable. setPkgName must be called first,
 * and it keeps only the first name given. Each typed getter passes a resource kind to
 * findResourceId, which returns 0 when the class or field cannot be found or read.
 */
package com.selrovan.usersdk;

import java.lang.reflect.Field;

public class ResUtils {

    private static String packageName;

    public static void setPkgName(String name) {
        LogUtils.e("set package name :" + name);
        // Later calls still log the name but never replace the stored one.
        if (packageName == null) {
            packageName = name;
        }
    }

    public static String getPkgName() {
        return packageName;
    }

    public static int getValue(String tag, String name) {
        int id = findResourceId(tag, name);
        return id;
    }

    public static int getId(String name) {
        return findResourceId("id", name);
    }

    public static int getLayout(String name) {
        return findResourceId("layout", name);
    }

    public static int getString(String name) {
        return findResourceId("string", name);
    }

    public static int getDrawable(String name) {
        return findResourceId("drawable", name);
    }

    public static int getColor(String name) {
        return findResourceId("color", name);
    }
    
    public static int getStyle(String name) {
        return findResourceId("style", name);
    }

    // 通过反射读取应用包下 R 类中的资源 id
    private static int findResourceId(String sort, String name) {
        try {
            StringBuilder sb = new StringBuilder();
            // If packageName was never set, the built name begins with null. The class is then not
            // found and the lookup returns 0.
            sb.append(packageName);
            sb.append(".R$");
            sb.append(sort);
            Class<?> cls = Class.forName(sb.toString());
            Field field = cls.getField(name);
            // Resource fields in R are static, so getInt ignores the object argument passed here.
            int id = field.getInt(name);
            return id;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
