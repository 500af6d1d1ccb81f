/*
 * Maps the Aggregation fragment between GraphQL responses and Kotlin objects: invoke reads an
 * object field by field through a ResponseReader, marshaller writes it back in the same layout,
 * and Mapper wraps invoke for callers that need a ResponseFieldMapper. The value field is
 * polymorphic: Value reads __typename and then tries each inline fragment, and only the branch
 * whose type condition matches the returned __typename is filled. Each nested class keeps its own
 * private RESPONSE_FIELDS, and its reader and writer index into that array by position.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One entry of the program list's navigation: its id, how many programs it holds, and its value,
 * which is either a date or a text, told apart by __typename like PlanningStream's branches.
 */
data class Aggregation(
    val __typename: String = "Core_Aggregation",
    val aggregationId: String,
    val size: Int,
    val value: Value
) {
    /**
     * Writes the four fields in RESPONSE_FIELDS order, with value written as a nested object
     * through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], aggregationId)
        writer.writeInt(RESPONSE_FIELDS[2], size)
        writer.writeObject(RESPONSE_FIELDS[3], value.marshaller())
    }

    companion object {
        /**
         * The selection must cover every field RESPONSE_FIELDS reads; a field dropped from this
         * text would come back null and make the matching !! throw while parsing.
         */
        val FRAGMENT_DEFINITION: String =
                "fragment Aggregation on Core_Aggregation {\n"+
                "  __typename\n"+
                "  aggregationId\n"+
                "  size\n"+
                "  value {\n"+
                "    __typename\n"+
                "    ... on Core_AggregationDateValue {\n"+
                "      date\n"+
                "    }\n"+
                "    ... on Core_AggregationTextValue {\n"+
                "      text\n"+
                "    }\n"+
                "  }\n"+
                "}"

        /**
         * marshaller and invoke share positions 0 to 3, so a reordering must be mirrored in both;
         * the false flag marks each field non-null.
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("aggregationId", "aggregationId", null, false, null),
                ResponseField.forInt("size", "size", null, false, null),
                ResponseField.forObject("value", "value", null, false, null)
        )

        /**
         * Every field is non-null, so each read is forced with !!; a missing or null field throws
         * instead of building a partial Aggregation.
         */
        operator fun invoke(reader: ResponseReader): Aggregation = reader.run {
            Aggregation(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    aggregationId = readString(RESPONSE_FIELDS[1])!!,
                    size = readInt(RESPONSE_FIELDS[2])!!,
                    value = readObject<Value>(RESPONSE_FIELDS[3]) { reader -> Value(reader) }!!
            )
        }

        fun Mapper(): ResponseFieldMapper<Aggregation> = ResponseFieldMapper { reader ->
            Aggregation(reader)
        }
    }

    /**
     * For a given response at most one as... property is set, and both are null when __typename
     * names neither type.
     */
    data class Value(
        val __typename: String = "Core_AggregationValue",
        val asCore_AggregationDateValue: AsCore_AggregationDateValue?,
        val asCore_AggregationTextValue: AsCore_AggregationTextValue?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null branch is skipped, and a present one writes its fields into this same object
            // rather than a nested one, matching how readFragment read them.
            writer.writeFragment(asCore_AggregationDateValue?.marshaller())
            writer.writeFragment(asCore_AggregationTextValue?.marshaller())
        }

        companion object {
            /**
             * Entries 1 and 2 are fragment fields keyed on __typename, and their type condition
             * decides which branch readFragment fills. Example: __typename
             * Core_AggregationTextValue matches entry 2, so asCore_AggregationTextValue is read
             * and the date branch stays null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_AggregationDateValue")))),
                    ResponseField.forFragment("__typename", "__typename",
                            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_AggregationTextValue"))))
            )

            operator fun invoke(reader: ResponseReader): Value = reader.run {
                Value(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        asCore_AggregationDateValue = readFragment(RESPONSE_FIELDS[1]) { reader ->
                            AsCore_AggregationDateValue(reader)
                        },
                        asCore_AggregationTextValue = readFragment(RESPONSE_FIELDS[2]) { reader ->
                            AsCore_AggregationTextValue(reader)
                        }
                )
            }
        }
    }

    data class AsCore_AggregationDateValue(
        val __typename: String = "Core_AggregationDateValue",
        val date: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // date is a Core_DateTime custom scalar carried as a String, so it goes through
            // writeCustom with the field cast to CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, date)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("date", "date", null, false, CustomType.CORE_DATETIME, null)
            )

            operator fun invoke(reader: ResponseReader): AsCore_AggregationDateValue = reader.run {
                AsCore_AggregationDateValue(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        date = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    data class AsCore_AggregationTextValue(
        val __typename: String = "Core_AggregationTextValue",
        val text: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], text)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("text", "text", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsCore_AggregationTextValue = reader.run {
                AsCore_AggregationTextValue(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        text = readString(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }
}
