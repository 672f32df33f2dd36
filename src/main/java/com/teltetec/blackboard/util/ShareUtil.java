package com.teltetec.blackboard.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtil { 
    public ShareUtil() {
    }

    public static void shareAction(Activity activity, String subject, String shareText, String shareImageUri) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        // A null or whitespace-only URI falls back to plain text, where the subject is dropped.
        if(shareImageUri != null && !shareImageUri.trim().equals("")) {
            Uri uri = Uri.parse(shareImageUri);
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        } else {
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        }

        // Launch failures, such as no app handling SEND, are only printed; callers get no signal.
        try {
            activity.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
