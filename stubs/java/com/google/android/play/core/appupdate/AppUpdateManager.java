/*
 * Stand-in for Google Play's in-app update manager: answers with the version the store stand-in
 * offers (see AppUpdateManagerFactory).
 */
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppUpdateManager {
    private final Context context;
    private final Integer offeredVersionCode;

    AppUpdateManager(Context context, Integer offeredVersionCode) {
        this.context = context;
        this.offeredVersionCode = offeredVersionCode;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        if (offeredVersionCode != null) {
            return Tasks.forResult(new AppUpdateInfo(offeredVersionCode));
        }
        // With no version set, the installed version code is given as the offered one, where Play
        // would ask the store.
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return Tasks.forResult(new AppUpdateInfo((int) installed));
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(e);
        }
    }
}
