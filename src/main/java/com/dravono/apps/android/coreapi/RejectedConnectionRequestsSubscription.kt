/*
 * Opens the connectionRequestRejected subscription with no variables and wraps each pushed string
 * in ScalarData, so the value and the field it came from travel together.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * The id of each connection request of the signed-in user that is rejected.
 */
class RejectedConnectionRequestsSubscription : CoreOperation<ScalarData<String>>("RejectedConnectionRequestsSubscription", QUERY_DOCUMENT),
    Subscription<ScalarData<String>, ScalarData<String>, Operation.Variables> {

    /**
     * Runs once per event; a null id throws at the !!.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ScalarData<String>> = ResponseFieldMapper { reader ->
        ScalarData(reader.readString(FIELD)!!, FIELD)
    }

    companion object {
        /**
         * ScalarData's marshaller reuses this field to write the value back under the same name.
         */
        private val FIELD: ResponseField = ResponseField.forString("connectionRequestRejected", "connectionRequestRejected", null, false, null)

        val QUERY_DOCUMENT: String = """
            |subscription RejectedConnectionRequestsSubscription {
            |  connectionRequestRejected
            |}
            """.trimMargin()
    }
}
