/*
 * Maps the ConnectionRequest fragment between a GraphQL response and a Kotlin object: invoke reads
 * the four fields through a ResponseReader and marshaller writes them back, both indexing the
 * private RESPONSE_FIELDS array by position.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A request to connect, from the user named, with its status.
 */
data class ConnectionRequest(
    val __typename: String = "ConnectionRequest",
    val id: String,
    val status: String,
    val fromUserName: String
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id is an ID custom scalar carried as a String, so it goes through writeCustom, with the
        // field cast to CustomTypeField.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], status)
        writer.writeString(RESPONSE_FIELDS[3], fromUserName)
    }

    companion object {
        /**
         * Must select every field RESPONSE_FIELDS lists; a missing field reads as null and fails
         * the !! in invoke.
         */
        val FRAGMENT_DEFINITION: String =
                "fragment ConnectionRequest on ConnectionRequest {\n"+
                "  __typename\n"+
                "  id\n"+
                "  status\n"+
                "  fromUserName\n"+
                "}"

        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("status", "status", null, false, null),
                ResponseField.forString("fromUserName", "fromUserName", null, false, null)
        )

        /**
         * All four fields are non-null, so any null read throws and no ConnectionRequest is built.
         */
        operator fun invoke(reader: ResponseReader): ConnectionRequest = reader.run {
            ConnectionRequest(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    status = readString(RESPONSE_FIELDS[2])!!,
                    fromUserName = readString(RESPONSE_FIELDS[3])!!
            )
        }
    }
}
