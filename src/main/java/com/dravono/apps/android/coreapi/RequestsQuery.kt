/*
 * Builds one paged query per kind of request from a template: the list field is aliased to page,
 * its items spread the given fragment, and the fragment's definition is appended. Reading goes
 * through Page.read with the item reader the subclass supplies.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One page of the signed-in user's requests of one kind, after the cursor given. The kinds differ
 * only in their list field and the fragment of its items.
 */
abstract class RequestsQuery<T : Any>(
    operationName: String,
    field: String,
    fragmentName: String,
    fragmentDefinition: String,
    private val limit: Int,
    private val after: String?,
    private val item: (ResponseReader) -> T,
    private val itemMarshaller: (T) -> ResponseFieldMarshaller
) : CoreOperation<RequestsQuery.Data<T>>(operationName, """
            |query $operationName(${'$'}limit: Int!, ${'$'}after: String) {
            |  page: $field(limit: ${'$'}limit, after: ${'$'}after) {
            |    __typename
            |    items {
            |      __typename
            |      ...$fragmentName
            |    }
            |    nextCursor
            |  }
            |}
            """.trimMargin() + "\n" + fragmentDefinition),
    Query<RequestsQuery.Data<T>, RequestsQuery.Data<T>, Operation.Variables> {

    /**
     * Response name page, field name from the kind: for ConnectionRequestsQuery this reads the
     * connectionRequests field under the alias page.
     */
    private val pageField: ResponseField = ResponseField.forObject("page", field, null, false, null)

    /**
     * limit goes out through writeInt; a null after goes through writeString as null.
     */
    override fun variables(): Operation.Variables = variablesOf("limit" to limit, "after" to after)

    override fun responseFieldMapper(): ResponseFieldMapper<Data<T>> = ResponseFieldMapper { reader ->
        Data(Page.read(reader, pageField, item), pageField, itemMarshaller)
    }

    /**
     * Keeps pageField and itemMarshaller so marshaller can write the page back the way it was
     * read.
     */
    data class Data<T : Any>(
        val page: Page<T>,
        private val pageField: ResponseField,
        private val itemMarshaller: (T) -> ResponseFieldMarshaller
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(pageField, page.marshaller(itemMarshaller))
        }
    }
}
