/*
 * Static helpers that validate phone numbers and passwords, format numbers for display, build the
 * SMS request fragment with Gson, and use system services for the clipboard, vibration and
 * installed-package checks.
 */
package com.qy13.express.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qy13.express.bean.Phone;

import java.util.List;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 11 位大陆手机号
     */
    public static boolean isTel(String phone) {
        // matches must cover the whole string: "13812345678" passes, while a number starting 12 or
        // one with 10 digits fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码由英文字母和数字组成
     */
    public static boolean checkPwd(String pwd) {
        // The + also rejects an empty string, as well as any symbol or space.
        return pwd != null && pwd.matches("[A-Za-z0-9]+");
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details; NameNotFoundException is the only not-installed
            // signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void putTextIntoClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void playVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern {0, 100} means no delay, then one 100 ms buzz; -1 means no repeat.
        vibrator.vibrate(new long[]{0, 100}, -1);
    }

    /**
     * 输入中的手机号按 3-4-4 分段显示
     */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // Dashes go before indexes 3 and 7: "13812345678" gives "138-1234-5678", and a partial
            // "13812" gives "138-12".
            if (i == 3 || i == 7) {
                sb.append('-');
            }
            sb.append(phone.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 发送短信的参数 "tmplid":模板ID,"phones":[号码...]（外层花括号由调用方加上）
     */
    public static String getSendMsgStr(String tmplId, List<Phone> phones) {
        Gson gson = new Gson();
        // Gson quotes and escapes tmplId (null is written as unquoted null) and writes phones as a
        // JSON array, e.g. "tmplid":"T1","phones":[...].
        return "\"tmplid\":" + gson.toJson(tmplId) + ",\"phones\":" + gson.toJson(phones);
    }
}
