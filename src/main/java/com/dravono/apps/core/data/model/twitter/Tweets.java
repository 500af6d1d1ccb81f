/*
 * Gson target for a tweet search response: a statuses list in which each tweet has an id and its
 * text. Any key absent from the JSON leaves its field null.
 */
package com.dravono.apps.core.data.model.twitter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tweets that a search found.
 */
public final class Tweets {
    private List<Tweet> statuses;

    public List<Tweet> getStatuses() {
        return statuses;
    }

    public static final class Tweet {
        /**
         * Maps the JSON's id_str field, the tweet id in string form.
         */
        @SerializedName("id_str")
        private String id;

        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
