package com.dralelia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralelia.app.common.ContactHelper;

/**
 * A restore alarm puts back the numbers of the contact whose id it carries under "id"; after a
 * reboot, the contacts whose time has passed come back and the alarms are set again.
 */
public class RestoreContactReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The boot broadcast carries no "id", so its action is checked before any extra is read.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            ContactHelper.reconfigureAfterReboot(context);
        } else {
            ContactHelper.restoreNumbers(context, intent.getStringExtra("id"));
        }
    }
}
