/*
 * Builds a GraphQL mutation that removes one user from a channel on behalf of another user, and
 * turns the server's reply into typed objects. The constructor values feed a variables object
 * whose value map and marshaller write them into the request, with channelId and jwtToken passed
 * as custom scalars. composeRequestBody sends the minified query document together with those
 * variables. Every parse overload ends in SimpleOperationResponseParser, which uses Data.Mapper to
 * read the removeUserFromChannel list. Each entry in that list becomes a RemoveUserFromChannel
 * holding a type name and an id.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import kotlin.jvm.Transient

@Suppress("LocalVariableName", "UNCHECKED_CAST")
data class RemoveUserFromChannelMutation(
        val asUserId: String,
        val channelId: String,
        val userId: String,
        val jwtToken: Input<String> = Input.absent()
) : Mutation<RemoveUserFromChannelMutation.Data, RemoveUserFromChannelMutation.Data, Operation.Variables> {
    /**
     * Transient, so Java serialization skips this field; it is built once per instance from the
     * constructor values, and variables() hands back this same object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap and marshaller must list the same keys: asUserId, channelId and userId always,
        // and jwtToken only when it is defined.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {

            put("asUserId", asUserId)
            put("channelId", channelId)
            put("userId", userId)
            // The token is only sent when it was explicitly provided
            if (jwtToken.defined) {
                put("jwtToken", jwtToken.value)
            }
        }


        // Writes each variable with its declared GraphQL type: channelId goes through the UUID
        // custom scalar and jwtToken through JWTTOKEN, so both values pass through whatever
        // adapters the ScalarTypeAdapters in use hold for those types.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {writer ->

            writer.writeString("asUserId", asUserId)
            writer.writeCustom("channelId", CustomType.UUID, channelId)
            writer.writeString("userId", userId)
            if (jwtToken.defined) {
                writer.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken.value)
            }
        }
    }

    /**
     * Uses the default scalar adapters; the flags false and true mean no automatic persisted query
     * and include the full query document.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(
          source: BufferedSource,
          scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into an okio Buffer so the ByteString form shares the BufferedSource
     * parsing path.
     */
    @Throws(IOException::class)
    override fun parse(
          byteString: ByteString,
          scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> {
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * One removed channel membership as returned by the server; __typename defaults to
     * ChannelUser, matching the type selected in the query.
     */
    data class RemoveUserFromChannel(
            val __typename: String = "ChannelUser",
            val id: String
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id is written as the ID custom scalar, matching how invoke reads it back.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            /**
             * Order matters, because marshaller and invoke address these entries by index 0 and 1.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            fun Mapper(): ResponseFieldMapper<RemoveUserFromChannel> = ResponseFieldMapper { reader -> invoke(reader) }

            /**
             * Both fields are declared non-nullable, so a missing value makes !! throw a
             * NullPointerException instead of yielding a partial object.
             */
            operator fun invoke(reader: ResponseReader): RemoveUserFromChannel = RemoveUserFromChannel(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            )
        }
    }

    data class Data(
            val removeUserFromChannel: List<RemoveUserFromChannel>
    ) : Operation.Data {

        /**
         * Writes each item as a nested object through that item's own marshaller; a null list
         * writes no items.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], removeUserFromChannel) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments reference operation variables by name, so this field lines up with the
             * call in the query document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forList("removeUserFromChannel", "removeUserFromChannel", mapOf<String, Any>("asUserId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "asUserId"), "channelId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "channelId"), "jwtToken" to mapOf<String, Any>("kind" to "Variable", "variableName" to "jwtToken"), "userIds" to "[{kind=Variable, variableName=userId}]"), false, null)
            )

            /**
             * A null list or a null item makes !! throw, so Data always holds a complete list of
             * non-null entries; for example, a reply naming two memberships yields a list of size
             * 2.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    removeUserFromChannel = reader.readList<RemoveUserFromChannel>(RESPONSE_FIELDS[0]) { value: ResponseReader.ListItemReader ->
                        value.readObject<RemoveUserFromChannel> { reader -> RemoveUserFromChannel.invoke(reader) }
                    }!!.map { it!! }

            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Returned by operationId() as a fixed identifier for this operation, separate from its
         * text.
         */
        const val OPERATION_ID: String = "f30c796096c25bb99a60621ccae31401980f7f177e67d7f4b73917972c7fdb6d"
        /**
         * The query takes a single userId and sends it as a one-element userIds list, so each call
         * removes exactly one user; minify strips the layout whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation RemoveUserFromChannelMutation(${'$'}asUserId:String!, ${'$'}channelId: UUID!, ${'$'}userId: String!, ${'$'}jwtToken: JWTToken) {
        |  removeUserFromChannel(asUserId: ${'$'}asUserId, channelId: ${'$'}channelId, jwtToken: ${'$'}jwtToken, userIds: [${'$'}userId]) {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin())


        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "RemoveUserFromChannelMutation"
        }
    }

    /**
     * Gives the response parser Data.Mapper, which builds Data from the reply.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Data is returned unchanged because the mutation's data type and its wrapped type are the
     * same class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Lets callers choose the persisted-query and query-document flags, which the one-argument
     * overload fixes at false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
}
