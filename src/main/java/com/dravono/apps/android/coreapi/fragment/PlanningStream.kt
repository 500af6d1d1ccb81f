package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import g.a.a.i.p_2
import g.a.a.i.u.m_2
import g.a.a.i.u.n_2
import g.a.a.i.u.o_2
import l.s_2
import l.x.e0

/**
 * __typename defaults to the interface name, but invoke always overwrites it with the value read
 * from the response.
 */
data class PlanningStream(
    val __typename: String = "Core_PlanningStream",
    val asCore_YoutubePlanningStream: AsCore_YoutubePlanningStream?,
    val asCore_VimeoPlanningStream: AsCore_VimeoPlanningStream?,
    val asCore_IframePlanningStream: AsCore_IframePlanningStream?
) {
    /**
     * __typename is written first, then each branch in the same order as RESPONSE_FIELDS 1 to 3; a
     * null branch passes null instead of being skipped.
     */
    fun marshaller(): n_2 = n_2 { writer ->
        writer.f(RESPONSE_FIELDS[0], __typename)
        writer.g(asCore_YoutubePlanningStream?.marshaller())
        writer.g(asCore_VimeoPlanningStream?.marshaller())
        writer.g(asCore_IframePlanningStream?.marshaller())
    }

    companion object {
        /**
         * Each "... on" block here pairs with one asCore_* property and one RESPONSE_FIELDS entry,
         * by position, so adding or reordering a branch means updating all three.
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
                p_2.g_4.i("__typename", "__typename", null, false,
                        null),
                p_2.g_4.e("__typename", "__typename",
                        l.x.n_2.b(p_2.c.a.b(arrayOf("Core_YoutubePlanningStream")))),
                p_2.g_4.e("__typename", "__typename",
                        l.x.n_2.b(p_2.c.a.b(arrayOf("Core_VimeoPlanningStream")))),
                p_2.g_4.e("__typename", "__typename",
                        l.x.n_2.b(p_2.c.a.b(arrayOf("Core_IframePlanningStream"))))
        )

        /**
         * __typename is required: the !! throws NullPointerException when the reader yields null.
         * The three branch properties keep whatever the reader returns, including null.
         */
        operator fun invoke(reader: o_2): PlanningStream = reader.run {
            PlanningStream(
                    __typename = j(RESPONSE_FIELDS[0])!!,
                    asCore_YoutubePlanningStream = b(RESPONSE_FIELDS[1]) { reader ->
                        AsCore_YoutubePlanningStream(reader)
                    },
                    asCore_VimeoPlanningStream = b(RESPONSE_FIELDS[2]) { reader ->
                        AsCore_VimeoPlanningStream(reader)
                    },
                    asCore_IframePlanningStream = b(RESPONSE_FIELDS[3]) { reader ->
                        AsCore_IframePlanningStream(reader)
                    }
            )
        }

        fun Mapper(): m_2<PlanningStream> = m_2 { reader ->
            PlanningStream(reader)
        }
    }

    /**
     * Youtube and Vimeo carry the same fields; only the query text and the startsAt argument
     * differ between them.
     */
    data class AsCore_YoutubePlanningStream(
        val __typename: String = "Core_YoutubePlanningStream",
        val id: String,
        val videoId: String,
        val startsAt: String,
        val isLiveStream: Boolean,
        val availableAt: String?
    ) : PlanningStreamCore_PlanningStream {
        override fun marshaller(): n_2 = n_2 { writer ->
            writer.f(RESPONSE_FIELDS[0], __typename)
            // The `as p_2.d` casts throw ClassCastException if an entry at these indexes is ever
            // built with something other than p_2.g_4.b.
            writer.b(RESPONSE_FIELDS[1] as p_2.d, id)
            writer.b(RESPONSE_FIELDS[2] as p_2.d, videoId)
            writer.b(RESPONSE_FIELDS[3] as p_2.d, startsAt)
            writer.e(RESPONSE_FIELDS[4], isLiveStream)
            writer.b(RESPONSE_FIELDS[5] as p_2.d, availableAt)
        }

        companion object {
            /**
             * The marshaller and invoke both index this array by position (for example, index 5 is
             * always availableAt), so reordering entries silently swaps which values are written
             * and read.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    p_2.g_4.i("__typename", "__typename", null, false,
                            null),
                    p_2.g_4.b("id", "id", null, false, CustomType.ID, null),
                    p_2.g_4.b("videoId", "videoId", null, false, CustomType.ID, null),
                    p_2.g_4.b("startsAt", "startsAt", e0.c(s_2.a("format", "ISO8601")),
                            false, CustomType.CORE_DATETIME, null),
                    p_2.g_4.a("isLiveStream", "isLiveStream", null, false, null),
                    p_2.g_4.b("availableAt", "availableAt", null, true, CustomType.CORE_DATETIME, null)
            )

            /**
             * Every non-null property is asserted with !!, so one missing required field fails the
             * whole branch rather than producing a partial object.
             */
            operator fun invoke(reader: o_2):
                    AsCore_YoutubePlanningStream = reader.run {
                AsCore_YoutubePlanningStream(
                        __typename = j(RESPONSE_FIELDS[0])!!,
                        id = c(RESPONSE_FIELDS[1] as p_2.d)!!,
                        videoId = c(RESPONSE_FIELDS[2] as p_2.d)!!,
                        startsAt = c(RESPONSE_FIELDS[3] as p_2.d)!!,
                        isLiveStream = h(RESPONSE_FIELDS[4])!!,
                        availableAt = c(RESPONSE_FIELDS[5] as p_2.d)
                )
            }

            fun Mapper(): m_2<AsCore_YoutubePlanningStream> = m_2 { reader ->
                AsCore_YoutubePlanningStream(reader)
            }
        }
    }

    data class AsCore_VimeoPlanningStream(
        val __typename: String = "Core_VimeoPlanningStream",
        val id: String,
        val videoId: String,
        val startsAt: String,
        val isLiveStream: Boolean,
        val availableAt: String?
    ) : PlanningStreamCore_PlanningStream {
        override fun marshaller(): n_2 = n_2 { writer ->
            writer.f(RESPONSE_FIELDS[0], __typename)
            writer.b(RESPONSE_FIELDS[1] as p_2.d, id)
            writer.b(RESPONSE_FIELDS[2] as p_2.d, videoId)
            writer.b(RESPONSE_FIELDS[3] as p_2.d, startsAt)
            writer.e(RESPONSE_FIELDS[4], isLiveStream)
            writer.b(RESPONSE_FIELDS[5] as p_2.d, availableAt)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    p_2.g_4.i("__typename", "__typename", null, false,
                            null),
                    p_2.g_4.b("id", "id", null, false, CustomType.ID, null),
                    p_2.g_4.b("videoId", "videoId", null, false, CustomType.ID, null),
                    p_2.g_4.b("startsAt", "startsAt", null, false, CustomType.CORE_DATETIME, null),
                    p_2.g_4.a("isLiveStream", "isLiveStream", null, false, null),
                    p_2.g_4.b("availableAt", "availableAt", null, true, CustomType.CORE_DATETIME, null)
            )

            operator fun invoke(reader: o_2):
                    AsCore_VimeoPlanningStream = reader.run {
                AsCore_VimeoPlanningStream(
                        __typename = j(RESPONSE_FIELDS[0])!!,
                        id = c(RESPONSE_FIELDS[1] as p_2.d)!!,
                        videoId = c(RESPONSE_FIELDS[2] as p_2.d)!!,
                        startsAt = c(RESPONSE_FIELDS[3] as p_2.d)!!,
                        isLiveStream = h(RESPONSE_FIELDS[4])!!,
                        availableAt = c(RESPONSE_FIELDS[5] as p_2.d)
                )
            }

            fun Mapper(): m_2<AsCore_VimeoPlanningStream> = m_2 { reader ->
                AsCore_VimeoPlanningStream(reader)
            }
        }
    }

    data class AsCore_IframePlanningStream(
        val __typename: String = "Core_IframePlanningStream",
        val id: String,
        val source: String,
        val startsAt: String,
        val isLiveStream: Boolean,
        val availableAt: String?
    ) : PlanningStreamCore_PlanningStream {
        override fun marshaller(): n_2 = n_2 { writer ->
            writer.f(RESPONSE_FIELDS[0], __typename)
            writer.b(RESPONSE_FIELDS[1] as p_2.d, id)
            // source has no CustomType and is built with g_4.i like __typename, so it is written
            // and read without the cast used for the ID and datetime fields.
            writer.f(RESPONSE_FIELDS[2], source)
            writer.b(RESPONSE_FIELDS[3] as p_2.d, startsAt)
            writer.e(RESPONSE_FIELDS[4], isLiveStream)
            writer.b(RESPONSE_FIELDS[5] as p_2.d, availableAt)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    p_2.g_4.i("__typename", "__typename", null, false,
                            null),
                    p_2.g_4.b("id", "id", null, false, CustomType.ID, null),
                    p_2.g_4.i("source", "source", null, false,
                            null),
                    p_2.g_4.b("startsAt", "startsAt", null, false, CustomType.CORE_DATETIME, null),
                    p_2.g_4.a("isLiveStream", "isLiveStream", null, false, null),
                    p_2.g_4.b("availableAt", "availableAt", null, true, CustomType.CORE_DATETIME, null)
            )

            operator fun invoke(reader: o_2):
                    AsCore_IframePlanningStream = reader.run {
                AsCore_IframePlanningStream(
                        __typename = j(RESPONSE_FIELDS[0])!!,
                        id = c(RESPONSE_FIELDS[1] as p_2.d)!!,
                        source = j(RESPONSE_FIELDS[2]) !!,
                        startsAt = c(RESPONSE_FIELDS[3] as p_2.d)!!,
                        isLiveStream = h(RESPONSE_FIELDS[4])!!,
                        availableAt = c(RESPONSE_FIELDS[5] as p_2.d)
                )
            }

            fun Mapper(): m_2<AsCore_IframePlanningStream> = m_2 { reader ->
                AsCore_IframePlanningStream(reader)
            }
        }
    }

    /**
     * This lets the three branch classes share a marshaller type, so new branches must implement
     * it to be written by the parent.
     */
    interface PlanningStreamCore_PlanningStream {
        fun marshaller(): n_2
    }
}
