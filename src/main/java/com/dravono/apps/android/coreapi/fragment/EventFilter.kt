/*
 * Maps the EventFilter fragment between GraphQL responses and Kotlin objects: an EventFilter holds
 * a list of Value objects, and each Value may hold a list of Path objects, each level read by its
 * own companion invoke and written back by its own marshaller. Every level reads and writes
 * through a private RESPONSE_FIELDS array by position, so the array order ties invoke and
 * marshaller together. Nullability follows the optional flag in each ResponseField: nullable
 * fields are read plainly, and the rest are forced with !!.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A filter of the program list: its name, how it is shown, and the values that can be chosen in
 * it, each with the path from the filter's root down to that value.
 */
data class EventFilter(
    val __typename: String = "Core_EventFilter",
    val id: String,
    val name: String,
    val displayName: String?,
    val display: String?,
    val values: List<Value>
) {
    /**
     * displayName and display may be null and are written as such; values is written item by item,
     * each through Value.marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], displayName)
        writer.writeString(RESPONSE_FIELDS[4], display)
        // The ?. lets a null list through without touching listItemWriter.
        writer.writeList(RESPONSE_FIELDS[5], values) { list, listItemWriter ->
            list?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
    }

    companion object {
        /**
         * The values selection aliases _id to id, which is why Value's entry uses the response
         * name id and the field name _id; this text and the reader have to agree on both.
         */
        val FRAGMENT_DEFINITION: String =
                "fragment EventFilter on Core_EventFilter {\n"+
                "  __typename\n"+
                "  id\n"+
                "  name\n"+
                "  displayName\n"+
                "  display\n"+
                "  values {\n"+
                "    __typename\n"+
                "    id: _id\n"+
                "    value\n"+
                "    name\n"+
                "    color\n"+
                "    path {\n"+
                "      __typename\n"+
                "      value\n"+
                "      text\n"+
                "    }\n"+
                "  }\n"+
                "}"

        /**
         * Entries 3 and 4 carry the optional flag true, matching the nullable displayName and
         * display; the rest are required.
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("displayName", "displayName", null, true, null),
                ResponseField.forString("display", "display", null, true, null),
                ResponseField.forList("values", "values", null, false, null)
        )

        /**
         * values must be a non-null list of non-null items: the first !! rejects a null list and
         * map { it!! } rejects any null element, so one null entry fails the whole read, while an
         * empty list gives an empty values.
         */
        operator fun invoke(reader: ResponseReader): EventFilter = reader.run {
            EventFilter(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    name = readString(RESPONSE_FIELDS[2])!!,
                    displayName = readString(RESPONSE_FIELDS[3]),
                    display = readString(RESPONSE_FIELDS[4]),
                    values = readList<Value>(RESPONSE_FIELDS[5]) { item ->
                        item.readObject<Value> { reader -> Value(reader) }
                    }!!.map { it!! }
            )
        }

        /**
         * Wraps invoke so the fragment can be passed where a ResponseFieldMapper is expected.
         */
        fun Mapper(): ResponseFieldMapper<EventFilter> = ResponseFieldMapper { reader ->
            EventFilter(reader)
        }
    }

    /**
     * id is read from the server field _id, matching the "id: _id" alias in the fragment.
     */
    data class Value(
        val __typename: String = "Core_EventFilterValue",
        val id: String,
        val value: String,
        val name: String,
        val color: String?,
        val path: List<Path>?
    ) {
        /**
         * color and path may be null; path is written item by item through Path.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], value)
            writer.writeString(RESPONSE_FIELDS[3], name)
            writer.writeString(RESPONSE_FIELDS[4], color)
            writer.writeList(RESPONSE_FIELDS[5], path) { list, listItemWriter ->
                list?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * color and path are the only optional entries, matching the nullable properties.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
                    ResponseField.forString("value", "value", null, false, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("color", "color", null, true, null),
                    ResponseField.forList("path", "path", null, true, null)
            )

            /**
             * Unlike values, path may be absent: ?.map keeps a null path null, while a present
             * list still rejects null elements. Example: a null path gives Value.path null, and
             * path [] gives an empty list.
             */
            operator fun invoke(reader: ResponseReader): Value = reader.run {
                Value(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        value = readString(RESPONSE_FIELDS[2])!!,
                        name = readString(RESPONSE_FIELDS[3])!!,
                        color = readString(RESPONSE_FIELDS[4]),
                        path = readList<Path>(RESPONSE_FIELDS[5]) { item ->
                            item.readObject<Path> { reader -> Path(reader) }
                        }?.map { it!! }
                )
            }
        }
    }

    /**
     * One step of a value's path, with two required strings, value and text.
     */
    data class Path(
        val __typename: String = "Core_EventFilterPath",
        val value: String,
        val text: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], value)
            writer.writeString(RESPONSE_FIELDS[2], text)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("value", "value", null, false, null),
                    ResponseField.forString("text", "text", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Path = reader.run {
                Path(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        value = readString(RESPONSE_FIELDS[1])!!,
                        text = readString(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }
}
