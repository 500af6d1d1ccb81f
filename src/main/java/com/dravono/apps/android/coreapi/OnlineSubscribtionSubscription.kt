/*
 * Subscription to the online field: each event the server pushes is parsed into a Data holding its
 * Boolean, through CoreOperation's parser.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * Keeps the signed-in user online at the server while it is open.
 */
class OnlineSubscribtionSubscription : CoreOperation<OnlineSubscribtionSubscription.Data>("OnlineSubscribtion", QUERY_DOCUMENT),
    Subscription<OnlineSubscribtionSubscription.Data, OnlineSubscribtionSubscription.Data, Operation.Variables> {

    /**
     * Reads through Data.ONLINE, which is internal rather than private so this mapper outside Data
     * can use it; a null value throws at the !!.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader.readBoolean(Data.ONLINE)!!)
    }

    /**
     * The one field is written back under ONLINE, the same ResponseField used for reading.
     */
    data class Data(val online: Boolean) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(ONLINE, online)
        }

        companion object {
            internal val ONLINE: ResponseField = ResponseField.forBoolean("online", "online", null, false, null)
        }
    }

    companion object {
        /**
         * The operation name, OnlineSubscribtion, matches the name passed to CoreOperation, which
         * also serves as the id.
         */
        val QUERY_DOCUMENT: String = """
            |subscription OnlineSubscribtion {
            |  online
            |}
            """.trimMargin()
    }
}
