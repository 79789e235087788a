/*
 * Handles push-messaging callbacks, and only a token refresh does any work here. When a new token
 * arrives, onNewToken builds a registration URL from a fixed host, a path prefix, the app version,
 * the current user's id and the URL-encoded token. It then sends a GET request through the shared
 * OkHttp client and logs the result.
 */
package com.zaldatro.m4emobile;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = MessagingService.class.getName();

    @Override
    public void onDeletedMessages() { super.onDeletedMessages(); }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    /**
     * Registers the refreshed token with the server.
     */
    @Override
    public void onNewToken(final String token) {
        Log.d(TAG, "Refreshed token: " + token);
        try {
            // The %d placeholder requires the user id to be an integer type, and the token is
            // encoded so it stays a single path segment.
            String url = String.format(
                    Locale.FRANCE,
                    "https://%s%s/register/%s/%d/%s",
                    "app.newsportal.example",
                    "/android/1.0",
                    "3.0.2",
                    M4EApplication.user.id,
                    URLEncoder.encode(token, "UTF-8")
            );
            Log.d(TAG, url);
            // execute blocks this thread until the response arrives, and try-with-resources closes
            // the response. Network errors and HTTP errors are only logged, with no retry.
            try (Response response = M4EApplication
                        .getOkHttpClient()
                        .newCall(new Request.Builder().url(url).build())
                        .execute()) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "registered new token");
                } else {
                    Log.d(TAG, "failed to register new token");
                }
            } catch (IOException e) {
                Log.d(TAG, e.getMessage(), e);
            }
        } catch (UnsupportedEncodingException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        // The parent is called after the registration attempt, whatever its outcome.
        super.onNewToken(token);
    }

}
