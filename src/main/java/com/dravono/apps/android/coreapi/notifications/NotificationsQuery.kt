/*
 * Defines the paged notifications query. variables passes the after cursor, and the mapper hands
 * the notifications field and a per-item reader to Page.read. Data.marshaller writes the page back
 * through Page's marshaller, with Notification.marshaller for each item. Notification reads and
 * writes its four fields through a private RESPONSE_FIELDS array by position, so the two must stay
 * in the same order.
 */
package com.dravono.apps.android.coreapi.notifications

import com.dravono.apps.android.coreapi.CoreOperation
import com.dravono.apps.android.coreapi.Page
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One page of the signed-in user's notifications, newest first, after the cursor given.
 */
data class NotificationsQuery(val after: String?) : CoreOperation<NotificationsQuery.Data>("NotificationsQuery", QUERY_DOCUMENT),
    Query<NotificationsQuery.Data, NotificationsQuery.Data, Operation.Variables> {

    /**
     * The key after must match the $after variable in QUERY_DOCUMENT, which is declared as a
     * nullable String.
     */
    override fun variables(): Operation.Variables = variablesOf("after" to after)

    /**
     * Page.read receives the field to read and a function that turns each item's reader into a
     * Notification.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(Page.read(reader, Data.NOTIFICATIONS) { item -> Notification(item) })
    }

    data class Data(val notifications: Page<Notification>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(NOTIFICATIONS, notifications.marshaller { item -> item.marshaller() })
        }

        companion object {
            /**
             * Internal rather than private because the outer query's mapper reads it from outside
             * Data.
             */
            internal val NOTIFICATIONS: ResponseField = ResponseField.forObject("notifications", "notifications", null, false, null)
        }
    }

    /**
     * Mirrors the items selection in QUERY_DOCUMENT, and all four fields are required.
     */
    data class Notification(val __typename: String = "Notification", val id: String, val text: String, val read: Boolean) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], text)
            writer.writeBoolean(RESPONSE_FIELDS[3], read)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("text", "text", null, false, null),
                ResponseField.forBoolean("read", "read", null, false, null)
            )

            /**
             * Each read is forced with !!, so a notification with a null text or read flag throws.
             */
            operator fun invoke(reader: ResponseReader): Notification = Notification(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                text = reader.readString(RESPONSE_FIELDS[2])!!,
                read = reader.readBoolean(RESPONSE_FIELDS[3])!!
            )
        }
    }

    companion object {
        /**
         * The items selection must cover every field Notification's RESPONSE_FIELDS lists, or the
         * !! reads fail.
         */
        val QUERY_DOCUMENT: String = """
            |query NotificationsQuery(${'$'}after: String) {
            |  notifications(after: ${'$'}after) {
            |    __typename
            |    items {
            |      __typename
            |      id
            |      text
            |      read
            |    }
            |    nextCursor
            |  }
            |}
            """.trimMargin()
    }
}
