/*
 * Opens the phone dialer with a number already filled in, or shows a toast when the number is
 * empty.
 */
package com.ixrivo.tm.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;

public class PhoneUtil {

    public static void callPhone(Context context, String phone) {
        if (StringUtil.isNotEmpty(phone)) {
            // ACTION_DIAL only shows the number for the user to confirm, so no call permission is
            // needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        } else {
            ToastUtils.show("获取电话失败");
        }
    }


}
