/*
 * Runs the NetworkClient REST interfaces end to end against the backend server that the signed-in
 * test app provides, blocking on each RxJava result. One test covers logout revoking the refresh
 * token, the token type of a client-credentials grant and a multipart upload to a relative dynamic
 * URL. The other checks the tweet search's case-insensitive matching and its count limit.
 */
package com.dravono.apps.core.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.core.data.model.general.LogoutBody;
import com.dravono.apps.core.data.model.twitter.Tweets;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class NetworkClientTest {
    private final BackendServer backend = SignedInApp.backend();
    private final SignedInApp app = (SignedInApp) RuntimeEnvironment.getApplication();
    private final NetworkClient client = app.getComponent().networkClient();

    @Test
    public void theRestCallsReachTheServer() {
        String refreshToken = app.getComponent().accessRepository().getRefreshToken();
        // The logout body carries the stored refresh token, which the backend must then report as
        // revoked.
        client.getAuthRestApi().logOut(new LogoutBody(refreshToken)).blockingAwait();
        assertTrue(backend.isRefreshTokenRevoked(refreshToken));

        assertEquals("bearer", client.getTwitterApi().getAccessToken("client_credentials").blockingGet().getTokenType());

        MediaType text = MediaType.parse("text/plain");
        // The path has no leading slash yet arrives as /uploads/avatar, so it resolves against the
        // base URL. Both the caption part and the file part reach the backend as named fields.
        client.getDynamicUrlApi().postToUrl(Map.of("caption", RequestBody.create("Hello", text)),
                MultipartBody.Part.createFormData("file", "note.txt", RequestBody.create("Notes", text)), "uploads/avatar").blockingAwait();
        assertEquals(Map.of("caption", "Hello", "file", "Notes"), backend.uploads("/uploads/avatar"));
    }

    @Test
    public void theTweetSearchReturnsAtMostCountMatches() {
        backend.addTweet("t1", "Robolectric runs Android tests");
        backend.addTweet("t2", "More android news");
        backend.addTweet("t3", "Nothing related");
        // The uppercase query matches both mixed-case texts, so matching ignores case. A count of
        // 5 still returns only the two matches.
        Tweets tweets = client.getTwitterApi().getTweets("ANDROID", 5).blockingGet();
        assertEquals(2, tweets.getStatuses().size());
        // With a count of 1, only the first match, t1, comes back.
        assertEquals("t1", client.getTwitterApi().getTweets("android", 1).blockingGet().getStatuses().get(0).getId());
    }
}
