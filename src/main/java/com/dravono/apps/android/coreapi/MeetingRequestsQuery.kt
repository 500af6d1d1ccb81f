package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * One page of the meeting requests of the signed-in user, after the cursor given.
 */
data class MeetingRequestsQuery(val limit: Int, val after: String?) : CoreOperation<MeetingRequestsQuery.Data>("MeetingRequestsQuery", QUERY_DOCUMENT),
    Query<MeetingRequestsQuery.Data, MeetingRequestsQuery.Data, Operation.Variables> {

    override fun variables(): Operation.Variables = variablesOf("limit" to limit, "after" to after)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(Page.read(reader, Data.PAGE) { item -> MeetingRequest(item) })
    }

    data class Data(val page: Page<MeetingRequest>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(PAGE, page.marshaller { item -> item.marshaller() })
        }

        companion object {
            internal val PAGE: ResponseField = ResponseField.forObject("page", "meetingRequests", null, false, null)
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = """
            |query MeetingRequestsQuery(${'$'}limit: Int!, ${'$'}after: String) {
            |  page: meetingRequests(limit: ${'$'}limit, after: ${'$'}after) {
            |    __typename
            |    items {
            |      __typename
            |      ...MeetingRequest
            |    }
            |    nextCursor
            |  }
            |}
            """.trimMargin() + "\n" + MeetingRequest.FRAGMENT_DEFINITION
    }
}
