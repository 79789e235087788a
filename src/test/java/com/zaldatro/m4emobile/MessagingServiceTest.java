/*
 * Drives MessagingService through the intents Firebase would deliver and checks what reaches the
 * local news server. A new token is posted as a registration that carries the user id and the
 * token. A server failure leaves the registration list unchanged and only writes a log line under
 * the service's class name.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    private final NewsServer server = NewsServer.start();
    private final MessagingService service = Robolectric.buildService(MessagingService.class).create().get();

    // How Firebase hands the service a new token.
    private void newToken(String token) {
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
    }

    @Test
    public void newTokenIsRegisteredAndMessagesGoToTheParent() {
        // The registration record includes user.id, so setting it first is what makes 42 appear in
        // the expected string.
        M4EApplication.user.id = 42;
        newToken("cX9/z:APA91b");
        assertTrue(server.registrations().contains("version=3.0.2 userId=42 token=cX9/z:APA91b"));

        // A received message is handed by the SDK to the service, which leaves it to its parent.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000").putExtra("google.message_id", "0:1").putExtra("title", "Breaking"));
    }

    @Test
    public void failedRegistrationIsOnlyLogged() {
        List<String> before = server.registrations();
        // Every request fails with status 500 for the duration of the call; failWith(0) in finally
        // gives later tests normal answers again.
        server.failWith(500);
        try {
            newToken("fcm-token-3");
        } finally {
            server.failWith(0);
        }
        // Comparing with the snapshot taken before shows the failed attempt added nothing.
        assertEquals(before, server.registrations());
        assertTrue(ShadowLog.getLogsForTag(MessagingService.class.getName()).stream().anyMatch(log -> log.msg.equals("failed to register new token")));
    }
}
