package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * What the core API's operations share: the data is returned unchanged, responses go through
 * Apollo's parser, and the body carries the full query text. The operation is named after its
 * document, which also serves as its id, as no persisted queries are used.
 */
abstract class CoreOperation<D : Operation.Data>(
    private val operationName: String,
    queryDocument: String
) : Operation<D, D, Operation.Variables> {
    private val document: String = QueryDocumentMinifier.minify(queryDocument)

    // One instance: Apollo keys the calls it tracks by it.
    private val name: OperationName = object : OperationName {
        override fun name(): String = operationName
    }

    override fun name(): OperationName = name

    override fun operationId(): String = operationName

    override fun queryDocument(): String = document

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun wrapData(data: D?): D? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<D> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<D> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Variables written by their Kotlin type: Int, a list of strings, or a string (null included).
     */
    protected fun variablesOf(vararg values: Pair<String, Any?>): Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = linkedMapOf(*values)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            values.forEach { (name, value) ->
                when (value) {
                    is Int -> writer.writeInt(name, value)
                    is List<*> -> writer.writeList(name) { items -> value.forEach { items.writeString(it as String) } }
                    else -> writer.writeString(name, value as String?)
                }
            }
        }
    }
}

/**
 * The data of an operation that selects one scalar field: a Boolean, an Int or a String.
 */
data class ScalarData<T : Any>(val value: T, private val field: ResponseField) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        when (value) {
            is Boolean -> writer.writeBoolean(field, value)
            is Int -> writer.writeInt(field, value)
            else -> writer.writeString(field, value as String)
        }
    }
}

/**
 * One page of a list: its items and the cursor of the next page, null on the last one.
 */
data class Page<T : Any>(val __typename: String, val items: List<T>, val nextCursor: String?) {
    fun marshaller(itemMarshaller: (T) -> ResponseFieldMarshaller): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], items) { list, listItemWriter ->
            list?.forEach { listItemWriter.writeObject(itemMarshaller(it)) }
        }
        writer.writeString(RESPONSE_FIELDS[2], nextCursor)
    }

    companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("items", "items", null, false, null),
            ResponseField.forString("nextCursor", "nextCursor", null, true, null)
        )

        fun <T : Any> read(reader: ResponseReader, field: ResponseField, item: (ResponseReader) -> T): Page<T> =
            reader.readObject<Page<T>>(field) { page ->
                Page(
                    __typename = page.readString(RESPONSE_FIELDS[0])!!,
                    items = page.readList<T>(RESPONSE_FIELDS[1]) { listItem -> listItem.readObject<T>(item) }!!.map { it!! },
                    nextCursor = page.readString(RESPONSE_FIELDS[2])
                )
            }!!
    }
}
