/*
 * Opens the meetingRequestRejected subscription with no variables and wraps each pushed string in
 * ScalarData, so the value and its field travel together.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * The id of each meeting request of the signed-in user that is rejected.
 */
class RejectedMeetingRequestsSubscription : CoreOperation<ScalarData<String>>("RejectedMeetingRequestsSubscription", QUERY_DOCUMENT),
    Subscription<ScalarData<String>, ScalarData<String>, Operation.Variables> {

    /**
     * Runs once per event; a null id throws at the !!.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ScalarData<String>> = ResponseFieldMapper { reader ->
        ScalarData(reader.readString(FIELD)!!, FIELD)
    }

    companion object {
        /**
         * ScalarData's marshaller writes the value back under this same field.
         */
        private val FIELD: ResponseField = ResponseField.forString("meetingRequestRejected", "meetingRequestRejected", null, false, null)

        /**
         * No selection set, since the field is a plain string.
         */
        val QUERY_DOCUMENT: String = """
            |subscription RejectedMeetingRequestsSubscription {
            |  meetingRequestRejected
            |}
            """.trimMargin()
    }
}
