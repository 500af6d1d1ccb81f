/*
 * Defines the GraphQL mutation that sends one request id to resolveRequest and reads back the
 * non-null Boolean it returns, wrapped with its field in ScalarData.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * Accepts a connection or meeting request that the signed-in user received.
 */
data class ResolveRequestMutation(val id: String) : CoreOperation<ScalarData<Boolean>>("ResolveRequestMutation", QUERY_DOCUMENT),
    Mutation<ScalarData<Boolean>, ScalarData<Boolean>, Operation.Variables> {

    /**
     * The key id must match $id in QUERY_DOCUMENT, where the ID! type makes the variable required.
     */
    override fun variables(): Operation.Variables = variablesOf("id" to id)

    /**
     * A null resolveRequest value makes the !! throw, so the parse fails.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ScalarData<Boolean>> = ResponseFieldMapper { reader ->
        ScalarData(reader.readBoolean(FIELD)!!, FIELD)
    }

    companion object {
        private val FIELD: ResponseField = ResponseField.forBoolean("resolveRequest", "resolveRequest", null, false, null)

        val QUERY_DOCUMENT: String = """
            |mutation ResolveRequestMutation(${'$'}id: ID!) {
            |  resolveRequest(id: ${'$'}id)
            |}
            """.trimMargin()
    }
}
