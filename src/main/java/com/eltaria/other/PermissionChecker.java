/*
 * Checks five permissions for the caller or the app itself. It shows an error toast for each
 * permission that is denied and returns true only when none is denied.
 */
package com.eltaria.other;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.LinkedList;

public class PermissionChecker
{
    private static LinkedList<String> permissions = null;
    
    private static LinkedList<String> createPermissionList()
    {
        LinkedList<String> list = new LinkedList<String>();
        list.add("android.permission.READ_PHONE_STATE");
        list.add("android.permission.ACCESS_NETWORK_STATE");
        list.add("android.permission.ACCESS_WIFI_STATE");
        list.add("android.permission.INTERNET");
        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return list;
    }
    
    public static boolean checkPermissions(Context context)
    {
        // The list is built on the first call and reused after that.
        if(permissions == null)
        {
            permissions = createPermissionList();
        }
        boolean ok = true;
        boolean deny = false;
        int status = 0;
        for(String perm: permissions)
        {
            status = context.checkCallingOrSelfPermission(perm);
            deny = status == PackageManager.PERMISSION_DENIED;
            // The loop keeps going after a denial, so every missing permission gets its own
            // message rather than only the first.
            ok = ok && !deny;
            if(deny)
            {
                ErrorToast.showError(context, "你应该配置以下权限:" + perm, 3);
            }
        }
        return ok;
    }

}
