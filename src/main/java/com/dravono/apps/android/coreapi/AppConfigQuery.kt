/*
 * Fetches the single appConfig object and maps it into AppConfig, whose three string fields the
 * server must always send. Reading and writing use the same RESPONSE_FIELDS arrays by index, so
 * each array's order must match its invoke and marshaller.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The app's configuration: the event it shows and the planning view of its program list.
 */
class AppConfigQuery : CoreOperation<AppConfigQuery.Data>("AppConfigQuery", QUERY_DOCUMENT),
    Query<AppConfigQuery.Data, AppConfigQuery.Data, Operation.Variables> {

    /**
     * Apollo calls this with the response's data reader; Data.invoke builds the tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    data class Data(val appConfig: AppConfig) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appConfig.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("appConfig", "appConfig", null, false, null)
            )

            /**
             * The !! turns a missing appConfig into a NullPointerException, in line with the field
             * being declared non-null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                appConfig = reader.readObject<AppConfig>(RESPONSE_FIELDS[0]) { reader_ -> AppConfig(reader_) }!!
            )
        }
    }

    /**
     * __typename has a default only for building by hand; invoke always passes the value the
     * server sent.
     */
    data class AppConfig(val __typename: String = "AppConfig", val eventId: String, val planningViewId: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], eventId)
            writer.writeString(RESPONSE_FIELDS[2], planningViewId)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("eventId", "eventId", null, false, null),
                ResponseField.forString("planningViewId", "planningViewId", null, false, null)
            )

            /**
             * Each !! throws if the server leaves that string null.
             */
            operator fun invoke(reader: ResponseReader): AppConfig = AppConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                eventId = reader.readString(RESPONSE_FIELDS[1])!!,
                planningViewId = reader.readString(RESPONSE_FIELDS[2])!!
            )
        }
    }

    companion object {
        /**
         * trimMargin strips the leading | on each line; CoreOperation then minifies the text
         * before it is sent.
         */
        val QUERY_DOCUMENT: String = """
            |query AppConfigQuery {
            |  appConfig {
            |    __typename
            |    eventId
            |    planningViewId
            |  }
            |}
            """.trimMargin()
    }
}
