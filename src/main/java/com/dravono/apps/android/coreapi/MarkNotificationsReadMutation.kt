/*
 * Sends markNotificationsRead for a list of notification ids and keeps its Boolean result in
 * ScalarData.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * Marks the signed-in user's notifications with the ids given as read.
 */
data class MarkNotificationsReadMutation(val ids: List<String>) : CoreOperation<ScalarData<Boolean>>("MarkNotificationsReadMutation", QUERY_DOCUMENT),
    Mutation<ScalarData<Boolean>, ScalarData<Boolean>, Operation.Variables> {

    /**
     * A List takes variablesOf's list branch, which writes each id as a string; an empty list
     * writes an empty array.
     */
    override fun variables(): Operation.Variables = variablesOf("ids" to ids)

    /**
     * The Boolean is read with !!, so a null result throws rather than yielding false.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ScalarData<Boolean>> = ResponseFieldMapper { reader ->
        ScalarData(reader.readBoolean(FIELD)!!, FIELD)
    }

    companion object {
        private val FIELD: ResponseField = ResponseField.forBoolean("markNotificationsRead", "markNotificationsRead", null, false, null)

        /**
         * [ID!]! requires a non-null list whose items are all non-null.
         */
        val QUERY_DOCUMENT: String = """
            |mutation MarkNotificationsReadMutation(${'$'}ids: [ID!]!) {
            |  markNotificationsRead(ids: ${'$'}ids)
            |}
            """.trimMargin()
    }
}
