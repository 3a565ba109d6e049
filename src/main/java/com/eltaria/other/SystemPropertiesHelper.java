package com.eltaria.other;

import java.lang.reflect.Method;

class SystemPropertiesHelper {

    private static Class systemPropertiesClass = null;
    public static Method getMethod = null;

    public static boolean isSystemPropertiesAvailable() {
        boolean ok = true;
        try {
            systemPropertiesClass = Class.forName("android.os.SystemProperties"); // Load the class

            // Prepare the method signature ...
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;

            // Obtain the method itself (throws a NoSuchMethodException)
            getMethod = systemPropertiesClass.getDeclaredMethod("get", paramTypes);
        } catch (ClassNotFoundException e) {
            ok = false;
        } catch (NoSuchMethodException e) {
            ok = false;
        }
        return ok;
    }
}
