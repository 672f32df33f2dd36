package com.teltetec.blackboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class SaveUtil {
    public static void sendEmail(Activity activity, String[] to, String subject, String text, String filePath) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("image/*");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        // filePath must be non-null, since new File throws NullPointerException on null.
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));

        // Launch failures, such as no app handling SEND, are only printed; callers get no signal.
        try {
            activity.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
