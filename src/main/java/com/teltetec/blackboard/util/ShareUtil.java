/*
 * Builds an ACTION_SEND intent that carries an image stream when an image URI is given and plain
 * text otherwise, then launches it from the activity.
 */
package com.teltetec.blackboard.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtil { 
    public static void shareAction(Activity activity, String subject, String shareText, String shareImageUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A null, empty or whitespace-only URI takes the text-only branch, which drops the
        // subject.
        if(shareImageUri != null && !shareImageUri.trim().equals("")) {
            Uri uri = Uri.parse(shareImageUri);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        } else {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        }

        // Launch failures are caught and only logged.
        try {
            activity.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
