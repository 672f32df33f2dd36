package com.teltetec.blackboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class SaveUtil {
    public SaveUtil() {
    }

    public static void sendEmail(Activity activity, String[] to, String subject, String text, String filePath) {
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("image/*");
        emailIntent.putExtra("android.intent.extra.EMAIL", to);
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
        emailIntent.putExtra("android.intent.extra.TEXT", text);
        emailIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(filePath)));

        // Launch failures, such as no app handling SEND, are only printed; callers get no signal.
        try {
            activity.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
