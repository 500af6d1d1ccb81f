/*
 * Converts a GraphQL planning stream that can be one of three concrete types between Apollo
 * response readers and writers and Kotlin data classes. The companion invoke reads __typename
 * first. It then tries each of three type-conditioned fragment spreads and hands each one to the
 * matching nested class's own invoke. marshaller walks the same order back out: __typename first,
 * then each nested variant's marshaller. Each nested class keeps a private RESPONSE_FIELDS array
 * whose indexes are shared by its reader and its writer, so the order of entries must match both.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The three as-properties are nullable because each spread has a type condition naming one
 * concrete type. A Core_VimeoPlanningStream response, for example, fills
 * asCore_VimeoPlanningStream and leaves the Youtube and Iframe properties null.
 */
data class PlanningStream(
    val __typename: String = "Core_PlanningStream",
    val asCore_YoutubePlanningStream: AsCore_YoutubePlanningStream?,
    val asCore_VimeoPlanningStream: AsCore_VimeoPlanningStream?,
    val asCore_IframePlanningStream: AsCore_IframePlanningStream?
) {
    /**
     * The safe calls mean an unset variant hands null to writeFragment rather than skipping the
     * call. The write order of __typename and then the three spreads mirrors indexes 0 to 3 of
     * RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asCore_YoutubePlanningStream?.marshaller())
        writer.writeFragment(asCore_VimeoPlanningStream?.marshaller())
        writer.writeFragment(asCore_IframePlanningStream?.marshaller())
    }

    companion object {
        /**
         * Only the Youtube spread asks for startsAt with the ISO8601 format argument. The same
         * argument appears in that variant's RESPONSE_FIELDS entry, so the field arguments there
         * match this text.
         */
        val FRAGMENT_DEFINITION: String =
                "fragment PlanningStream on Core_PlanningStream {\n"+
                "  __typename\n"+
                "  ... on Core_YoutubePlanningStream {\n"+
                "    id\n"+
                "    videoId\n"+
                "    startsAt(format: ISO8601)\n"+
                "    isLiveStream\n"+
                "    availableAt\n"+
                "  }\n"+
                "  ... on Core_VimeoPlanningStream {\n"+
                "    id\n"+
                "    videoId\n"+
                "    startsAt\n"+
                "    isLiveStream\n"+
                "    availableAt\n"+
                "  }\n"+
                "  ... on Core_IframePlanningStream {\n"+
                "    id\n"+
                "    source\n"+
                "    startsAt\n"+
                "    isLiveStream\n"+
                "    availableAt\n"+
                "  }\n"+
                "}"

        // Fragment spreads are selected by their __typename type condition
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,
                        null),
                ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Core_YoutubePlanningStream")))),
                ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Core_VimeoPlanningStream")))),
                ResponseField.forFragment("__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Core_IframePlanningStream"))))
        )

        /**
         * Fields are read in RESPONSE_FIELDS index order. __typename is forced non-null with !!,
         * so a response without it throws NullPointerException. Each readFragment lambda names its
         * parameter reader, shadowing the outer one, and passes that nested reader to the
         * variant's invoke.
         */
        operator fun invoke(reader: ResponseReader): PlanningStream = reader.run {
            PlanningStream(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    asCore_YoutubePlanningStream = readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsCore_YoutubePlanningStream(reader)
                    },
                    asCore_VimeoPlanningStream = readFragment(RESPONSE_FIELDS[2]) { reader ->
                        AsCore_VimeoPlanningStream(reader)
                    },
                    asCore_IframePlanningStream = readFragment(RESPONSE_FIELDS[3]) { reader ->
                        AsCore_IframePlanningStream(reader)
                    }
            )
        }

        /**
         * Wraps invoke in a ResponseFieldMapper for callers that take a mapper. Each call builds a
         * new mapper object.
         */
        fun Mapper(): ResponseFieldMapper<PlanningStream> = ResponseFieldMapper { reader ->
            PlanningStream(reader)
        }
    }

    /**
     * ID custom scalars (id, videoId) and CORE_DATETIME scalars (startsAt, availableAt) are all
     * held as String here. availableAt is the only one allowed to be null.
     */
    data class AsCore_YoutubePlanningStream(
        val __typename: String = "Core_YoutubePlanningStream",
        val id: String,
        val videoId: String,
        val startsAt: String,
        val isLiveStream: Boolean,
        val availableAt: String?
    ) : PlanningStreamCore_PlanningStream {
        /**
         * Writes the six fields in the same index order that invoke reads them. availableAt is
         * passed through even when null, which fits its field entry being marked optional.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The `as ResponseField.CustomTypeField` casts throw ClassCastException if an entry at these indexes is ever
            // built with something other than ResponseField.forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, videoId)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startsAt)
            writer.writeBoolean(RESPONSE_FIELDS[4], isLiveStream)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, availableAt)
        }

        companion object {
            /**
             * Index layout: 0 __typename, 1 id, 2 videoId, 3 startsAt, 4 isLiveStream, 5
             * availableAt. Both marshaller and invoke use these indexes, so inserting an entry
             * shifts every later index in both. The format argument map on startsAt is what
             * distinguishes this array from the Vimeo one.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false,
                            null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("videoId", "videoId", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("startsAt", "startsAt", mapOf("format" to "ISO8601"),
                            false, CustomType.CORE_DATETIME, null),
                    ResponseField.forBoolean("isLiveStream", "isLiveStream", null, false, null),
                    ResponseField.forCustomType("availableAt", "availableAt", null, true, CustomType.CORE_DATETIME, null)
            )

            /**
             * Every field except availableAt ends in !!, so a null for any required field aborts
             * parsing with NullPointerException instead of yielding a partly filled object.
             */
            operator fun invoke(reader: ResponseReader):
                    AsCore_YoutubePlanningStream = reader.run {
                AsCore_YoutubePlanningStream(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        videoId = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                        startsAt = readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        isLiveStream = readBoolean(RESPONSE_FIELDS[4])!!,
                        availableAt = readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                )
            }

            /**
             * Returns a new mapper per call, delegating to the invoke above.
             */
            fun Mapper(): ResponseFieldMapper<AsCore_YoutubePlanningStream> = ResponseFieldMapper { reader ->
                AsCore_YoutubePlanningStream(reader)
            }
        }
    }

    /**
     * Has the same fields and types as the Youtube variant. It differs only in that its startsAt
     * is requested without a format argument.
     */
    data class AsCore_VimeoPlanningStream(
        val __typename: String = "Core_VimeoPlanningStream",
        val id: String,
        val videoId: String,
        val startsAt: String,
        val isLiveStream: Boolean,
        val availableAt: String?
    ) : PlanningStreamCore_PlanningStream {
        /**
         * Uses the same index order and nullability handling as the Youtube marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, videoId)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startsAt)
            writer.writeBoolean(RESPONSE_FIELDS[4], isLiveStream)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, availableAt)
        }

        companion object {
            /**
             * Has the same index layout as the Youtube array, except that startsAt passes null
             * arguments, matching the plain startsAt in the fragment text.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false,
                            null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("videoId", "videoId", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("startsAt", "startsAt", null, false, CustomType.CORE_DATETIME, null),
                    ResponseField.forBoolean("isLiveStream", "isLiveStream", null, false, null),
                    ResponseField.forCustomType("availableAt", "availableAt", null, true, CustomType.CORE_DATETIME, null)
            )

            /**
             * Required fields are forced with !! and only availableAt may come back null, as in
             * the Youtube variant.
             */
            operator fun invoke(reader: ResponseReader):
                    AsCore_VimeoPlanningStream = reader.run {
                AsCore_VimeoPlanningStream(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        videoId = readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                        startsAt = readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        isLiveStream = readBoolean(RESPONSE_FIELDS[4])!!,
                        availableAt = readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                )
            }

            /**
             * Returns a new mapper per call that delegates to the invoke above.
             */
            fun Mapper(): ResponseFieldMapper<AsCore_VimeoPlanningStream> = ResponseFieldMapper { reader ->
                AsCore_VimeoPlanningStream(reader)
            }
        }
    }

    /**
     * Replaces videoId with a plain String source at index 2. Indexes 0, 1, 3, 4 and 5 keep the
     * same meaning as in the other two variants.
     */
    data class AsCore_IframePlanningStream(
        val __typename: String = "Core_IframePlanningStream",
        val id: String,
        val source: String,
        val startsAt: String,
        val isLiveStream: Boolean,
        val availableAt: String?
    ) : PlanningStreamCore_PlanningStream {
        /**
         * The write order must stay in step with the RESPONSE_FIELDS indexes. Mixing the forString
         * entry at index 2 with the custom entries around it is what makes each write call differ.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // source has no CustomType and is built with forString like __typename, so it is written
            // and read without the cast used for the ID and datetime fields.
            writer.writeString(RESPONSE_FIELDS[2], source)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, startsAt)
            writer.writeBoolean(RESPONSE_FIELDS[4], isLiveStream)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, availableAt)
        }

        companion object {
            /**
             * Index 2 is built with forString, so the reader has to use readString there. Casting
             * that entry to CustomTypeField would throw.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false,
                            null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("source", "source", null, false,
                            null),
                    ResponseField.forCustomType("startsAt", "startsAt", null, false, CustomType.CORE_DATETIME, null),
                    ResponseField.forBoolean("isLiveStream", "isLiveStream", null, false, null),
                    ResponseField.forCustomType("availableAt", "availableAt", null, true, CustomType.CORE_DATETIME, null)
            )

            /**
             * source is read with readString and forced non-null, the same as the other required
             * fields.
             */
            operator fun invoke(reader: ResponseReader):
                    AsCore_IframePlanningStream = reader.run {
                AsCore_IframePlanningStream(
                        __typename = readString(RESPONSE_FIELDS[0])!!,
                        id = readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        source = readString(RESPONSE_FIELDS[2]) !!,
                        startsAt = readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        isLiveStream = readBoolean(RESPONSE_FIELDS[4])!!,
                        availableAt = readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                )
            }

            /**
             * Returns a new mapper per call that delegates to the invoke above.
             */
            fun Mapper(): ResponseFieldMapper<AsCore_IframePlanningStream> = ResponseFieldMapper { reader ->
                AsCore_IframePlanningStream(reader)
            }
        }
    }

    /**
     * Shared by the three nested variants, so code holding any of them can call marshaller()
     * without knowing which one it has. PlanningStream itself does not implement it.
     */
    interface PlanningStreamCore_PlanningStream {
        fun marshaller(): ResponseFieldMarshaller
    }
}
