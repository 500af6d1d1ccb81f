/*
 * Checks the remove-user-from-channel mutation both ways: the variables it writes into the request
 * body, and how it parses a server response.
 */
package com.dravono.apps.android.chatapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.apollographql.apollo.api.Input;
import com.google.gson.JsonParser;

import java.io.IOException;

import okio.ByteString;
import org.junit.Test;

public class RemoveUserFromChannelMutationTest {
    /**
     * Reparses the composed body and re-serialises only its variables object, so assertions
     * compare compact JSON with keys in the mutation's own order.
     */
    private static String variables(RemoveUserFromChannelMutation mutation) {
        return JsonParser.parseString(mutation.composeRequestBody().utf8()).getAsJsonObject().get("variables").toString();
    }

    @Test
    public void sendsTheTokenOnlyWhenGiven() {
        assertEquals("{\"asUserId\":\"u1\",\"channelId\":\"c1\",\"userId\":\"u2\"}",
                variables(new RemoveUserFromChannelMutation("u1", "c1", "u2", Input.absent())));
        // Input.absent leaves jwtToken out of the variables entirely, while a given token is
        // appended after userId.
        assertEquals("{\"asUserId\":\"u1\",\"channelId\":\"c1\",\"userId\":\"u2\",\"jwtToken\":\"t\"}",
                variables(new RemoveUserFromChannelMutation("u1", "c1", "u2", Input.fromNullable("t"))));
    }

    @Test
    public void parsesTheRemovedUsersAndFailsWithoutThem() throws IOException {
        RemoveUserFromChannelMutation mutation = new RemoveUserFromChannelMutation("u1", "c1", "u2", Input.absent());
        String body = "{\"data\":{\"removeUserFromChannel\":[{\"__typename\":\"ChannelUser\",\"id\":\"u2\"}]}}";
        assertEquals("u2", mutation.parse(ByteString.encodeUtf8(body)).getData().getRemoveUserFromChannel().get(0).getId());
        // removeUserFromChannel is required in the response: a null list makes parse throw instead
        // of returning data with a null field.
        assertThrows(Exception.class, () -> mutation.parse(ByteString.encodeUtf8("{\"data\":{\"removeUserFromChannel\":null}}")));
    }
}
