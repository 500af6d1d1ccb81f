/*
 * Asks for notificationsCount with no variables, so the inherited EMPTY_VARIABLES are sent, and
 * keeps the Int in ScalarData.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * The number of the signed-in user's notifications not seen yet.
 */
class NotificationsCountQuery : CoreOperation<ScalarData<Int>>("NotificationsCountQuery", QUERY_DOCUMENT),
    Query<ScalarData<Int>, ScalarData<Int>, Operation.Variables> {

    /**
     * readInt with !! throws if the count comes back null; zero is a normal value.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ScalarData<Int>> = ResponseFieldMapper { reader ->
        ScalarData(reader.readInt(FIELD)!!, FIELD)
    }

    companion object {
        private val FIELD: ResponseField = ResponseField.forInt("notificationsCount", "notificationsCount", null, false, null)

        /**
         * The field is a bare scalar, so the document selects nothing beneath it.
         */
        val QUERY_DOCUMENT: String = """
            |query NotificationsCountQuery {
            |  notificationsCount
            |}
            """.trimMargin()
    }
}
