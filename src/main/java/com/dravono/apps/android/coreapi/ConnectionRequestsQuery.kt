package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * One page of the connection requests of the signed-in user, after the cursor given.
 */
data class ConnectionRequestsQuery(val limit: Int, val after: String?) : CoreOperation<ConnectionRequestsQuery.Data>("ConnectionRequestsQuery", QUERY_DOCUMENT),
    Query<ConnectionRequestsQuery.Data, ConnectionRequestsQuery.Data, Operation.Variables> {

    override fun variables(): Operation.Variables = variablesOf("limit" to limit, "after" to after)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(Page.read(reader, Data.PAGE) { item -> ConnectionRequest(item) })
    }

    data class Data(val page: Page<ConnectionRequest>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(PAGE, page.marshaller { item -> item.marshaller() })
        }

        companion object {
            internal val PAGE: ResponseField = ResponseField.forObject("page", "connectionRequests", null, false, null)
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = """
            |query ConnectionRequestsQuery(${'$'}limit: Int!, ${'$'}after: String) {
            |  page: connectionRequests(limit: ${'$'}limit, after: ${'$'}after) {
            |    __typename
            |    items {
            |      __typename
            |      ...ConnectionRequest
            |    }
            |    nextCursor
            |  }
            |}
            """.trimMargin() + "\n" + ConnectionRequest.FRAGMENT_DEFINITION
    }
}
