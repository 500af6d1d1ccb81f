/*
 * Maps the MeetingRequest fragment between a GraphQL response and a Kotlin object: invoke reads
 * the four fields through a ResponseReader and marshaller writes them back, both indexing the
 * private RESPONSE_FIELDS array by position.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A request to meet at the time given, with its status.
 */
data class MeetingRequest(
    val __typename: String = "MeetingRequest",
    val id: String,
    val status: String,
    val startsAt: String
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id and startsAt are custom scalars, ID and Core_DateTime, both held as Strings; startsAt
        // is not parsed into a date type here.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], status)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startsAt)
    }

    companion object {
        val FRAGMENT_DEFINITION: String =
                "fragment MeetingRequest on MeetingRequest {\n"+
                "  __typename\n"+
                "  id\n"+
                "  status\n"+
                "  startsAt\n"+
                "}"

        /**
         * marshaller and invoke share this order, and entries 1 and 3 must stay CustomTypeFields
         * for the casts there to succeed.
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("status", "status", null, false, null),
                ResponseField.forCustomType("startsAt", "startsAt", null, false, CustomType.CORE_DATETIME, null)
        )

        /**
         * All four reads are forced with !!, so a null status or startsAt throws instead of
         * building a MeetingRequest.
         */
        operator fun invoke(reader: ResponseReader): MeetingRequest = reader.run {
            MeetingRequest(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    status = readString(RESPONSE_FIELDS[2])!!,
                    startsAt = readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
            )
        }
    }
}
