package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Aggregation
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.type.CustomType

import g.a.a.i.i_2
import g.a.a.i.l_2
import g.a.a.i.m_2
import g.a.a.i.n_2
import g.a.a.i.o_2
import g.a.a.i.p_2
import g.a.a.i.r_2
import g.a.a.i.u.k_2
import g.a.a.i.u.q_2

import java.io.IOException

import o.e_2
import o.h_2

data class ProgramListInfoQuery(val viewId: String, val eventId: String, val search: i_2<String> = i_2.c.a(), val filters: i_2<List<Core_EventPlanningListViewFilterInput>> = i_2.c.a(), val timezone: i_2<String> = i_2.c.a()) : n_2<ProgramListInfoQuery.Data, ProgramListInfoQuery.Data, l_2.b> {
  
   companion object { 
    const val OPERATION_ID: String = "a021fd9a80c573fb808d2c1cff3283e7e783749ad4f9c20361aa3df2c7f72083"

    val QUERY_DOCUMENT: String = k_2.a(
          "query ProgramListInfoQuery(\$viewId: ID!, \$eventId: ID!, \$search: String, \$filters: [Core_EventPlanningListViewFilterInput!], \$timezone: String) {\n" +
          "  data: Core_eventPlanningListView(viewId: \$viewId, search: \$search, filters: \$filters) {\n" +
          "    __typename\n" +
          "    filters {\n" +
          "      __typename\n" +
          "      ...EventFilter\n" +
          "    }\n" +
          "    navigation(timezone: \$timezone) {\n" +
          "      __typename\n" +
          "      ... Aggregation\n" +
          "    }\n" +
          "  }\n" +
          "  eventConfig: Core_event(_id: \$eventId) {\n" +
          "    __typename\n" +
          "    id: _id\n" +
          "    title\n" +
          "    isVisibleAsAttendee\n" +
          "  }\n" +
          "}\n" +
          "fragment EventFilter on Core_EventFilter {\n" +
          "  __typename\n" +
          "  id\n" +
          "  name\n" +
          "  displayName\n" +
          "  display\n" +
          "  values {\n" +
          "    __typename\n" +
          "    id: _id\n" +
          "    value\n" +
          "    name\n" +
          "    color\n" +
          "    path {\n" +
          "      __typename\n" +
          "      value\n" +
          "      text\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment Aggregation on Core_Aggregation {\n" +
          "  __typename\n" +
          "  aggregationId\n" +
          "  size\n" +
          "  value {\n" +
          "    __typename\n" +
          "    ... on Core_AggregationDateValue {\n" +
          "      date\n" +
          "    }\n" +
          "    ... on Core_AggregationTextValue {\n" +
          "      text\n" +
          "    }\n" +
          "  }\n" +
          "}"
        )

    val OPERATION_NAME: m_2 = object : m_2 {
      override fun name(): String = "ProgramListInfoQuery"
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): m_2 = OPERATION_NAME

  override fun variables(): l_2.b = variables

  @Throws(IOException::class)
  fun parse(source: o.g_2): o_2<Data> = parse(source, r_2.c_3)

  @Throws(IOException::class)
  fun parse(source: o.g_2, scalarTypeAdapters: r_2): o_2<Data> = q_2.b(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: h_2): o_2<Data> = parse(byteString, r_2.c_3)

  /**
   * Copies the bytes into a fresh e_2 so the same path serves both byte strings and o.g_2 sources.
   */
  @Throws(IOException::class)
  fun parse(byteString: h_2, scalarTypeAdapters: r_2): o_2<Data> {
    val source = e_2()
    source.f1(byteString)
    return parse(source, scalarTypeAdapters)
  }

  /**
   * Passes false for sendQueryDocument and true for autoPersistQueries, so the default body leaves
   * out the query text and carries OPERATION_ID instead.
   */
  fun composeRequestBody(): h_2 = g.a.a.i.u.h_2.a(this, false, true, r_2.c_3)

  fun composeRequestBody(scalarTypeAdapters: r_2): h_2 = g.a.a.i.u.h_2.a(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(sendQueryDocument: Boolean, autoPersistQueries: Boolean, scalarTypeAdapters: r_2): h_2 = g.a.a.i.u.h_2.a(this, sendQueryDocument, autoPersistQueries, scalarTypeAdapters)

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): g.a.a.i.u.m_2<Data> = g.a.a.i.u.m_2 { reader ->
    Data.invoke(reader)
  }

  @Transient
  private val variables: l_2.b = object : l_2.b() {
      // Optional inputs are only sent when they were defined.
      override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        // viewId and eventId are always sent. The three optional inputs are added only when their
        // b flag is set, so an unset input is left out rather than sent as null. LinkedHashMap
        // keeps the order: viewId, eventId, search, filters, timezone.
        put("viewId", viewId)
        put("eventId", eventId)
        if (search.b) {
          put("search", search.a)
        }
        if (filters.b) {
          put("filters", filters.a)
        }
        if (timezone.b) {
          put("timezone", timezone.a)
        }
      }

      override fun marshaller(): g.a.a.i.u.f_2 = g.a.a.i.u.f_2 { writer ->
        writer.c("viewId", CustomType.ID, viewId)
        writer.c("eventId", CustomType.ID, eventId)
        if (search.b) {
          writer.g("search", search.a)
        }
        if (filters.b) {
          // An unset input writes nothing, but a set one whose value is null still writes the key,
          // with null.
          writer.e("filters", filters.a?.let { value ->
            g.a.a.i.u.g_2.c { listItemWriter ->
              value.forEach { item ->
                listItemWriter.a(item.marshaller())
              }
            }
          })
        }
        if (timezone.b) {
          writer.g("timezone", timezone.a)
        }
      }
    }

  data class Data(val data: Data1, val eventConfig: EventConfig) : l_2.a {
    override fun marshaller(): g.a.a.i.u.n_2 = g.a.a.i.u.n_2 { writer -> 
      writer.c(RESPONSE_FIELDS[0], data.marshaller())
      writer.c(RESPONSE_FIELDS[1], eventConfig.marshaller())
    }

    companion object { 
      /**
       * The argument maps name variables that must match the $-declarations in QUERY_DOCUMENT.
       * timezone is missing here because the document passes it to navigation, not to the data
       * field.
       */
      private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
          p_2.g_4.h("data", "Core_eventPlanningListView", mapOf<String, Any>("viewId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "viewId"), "search" to mapOf<String, Any>("kind" to "Variable", "variableName" to "search"), "filters" to mapOf<String, Any>("kind" to "Variable", "variableName" to "filters")), false, null),
          p_2.g_4.h("eventConfig", "Core_event", mapOf<String, Any>("_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "eventId")), false, null)
        )

      /**
       * Both results are required. A null data or eventConfig makes the !! throw instead of
       * returning a partial Data.
       */
      operator fun invoke(reader: g.a.a.i.u.o_2): Data = Data(
          data = reader.d<Data1>(RESPONSE_FIELDS[0]) { reader_ ->
              Data1.invoke(reader_)
            }!!,
          eventConfig = reader.d<EventConfig>(RESPONSE_FIELDS[1]) { reader_ ->
              EventConfig.invoke(reader_)
            }!!
        )

      fun Mapper(): g.a.a.i.u.m_2<Data> = g.a.a.i.u.m_2 { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * The __typename default only matters when building the object by hand. Parsing always takes it
   * from the response, and a missing one throws.
   */
  data class EventConfig(val __typename: String = "Core_Event", val id: String, val title: String, val isVisibleAsAttendee: Boolean) {
    fun marshaller(): g.a.a.i.u.n_2 = g.a.a.i.u.n_2 { writer -> 
      writer.f(RESPONSE_FIELDS[0], __typename)
      // The cast only holds while index 1 is built with g_4.b and CustomType.ID. Reordering
      // RESPONSE_FIELDS breaks both this and every index-based read.
      writer.b(RESPONSE_FIELDS[1] as p_2.d, id)
      writer.f(RESPONSE_FIELDS[2], title)
      writer.e(RESPONSE_FIELDS[3], isVisibleAsAttendee)
    }

    companion object { 
      private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
          p_2.g_4.i("__typename", "__typename", null, false, null),
          p_2.g_4.b("id", "_id", null, false, CustomType.ID, null),
          p_2.g_4.i("title", "title", null, false, null),
          p_2.g_4.a("isVisibleAsAttendee", "isVisibleAsAttendee", null, false, null)
        )

      /**
       * id is read from the server field _id, matching the "id: _id" alias in QUERY_DOCUMENT.
       */
      operator fun invoke(reader: g.a.a.i.u.o_2): EventConfig = EventConfig(
          __typename = reader.j(RESPONSE_FIELDS[0])!!,
          id = reader.c<String>(RESPONSE_FIELDS[1] as p_2.d)!!,
          title = reader.j(RESPONSE_FIELDS[2])!!,
          isVisibleAsAttendee = reader.h(RESPONSE_FIELDS[3])!!
        )

      fun Mapper(): g.a.a.i.u.m_2<EventConfig> = g.a.a.i.u.m_2 { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * navigation depends on the timezone variable, so leaving timezone unset changes what is asked
   * for in navigation only.
   */
  data class Data1(val __typename: String = "Core_EventPlanningListView", val filters: List<Filter>, val navigation: List<Navigation>?) {
    fun marshaller(): g.a.a.i.u.n_2 = g.a.a.i.u.n_2 { writer -> 
      writer.f(RESPONSE_FIELDS[0], __typename)
      writer.d(RESPONSE_FIELDS[1], filters, { list: List<Filter>?, listItemWriter: g.a.a.i.u.p_2.b ->
        list?.forEach { list_ ->
          listItemWriter.c(list_.marshaller())
        }
      })
      writer.d(RESPONSE_FIELDS[2], navigation, { list: List<Navigation>?, listItemWriter: g.a.a.i.u.p_2.b ->
        list?.forEach { list_ ->
          listItemWriter.c(list_.marshaller())
        }
      })
    }

    companion object { 
      private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
          p_2.g_4.i("__typename", "__typename", null, false, null),
          p_2.g_4.g("filters", "filters", null, false, null),
          p_2.g_4.g("navigation", "navigation", mapOf<String, Any>("timezone" to mapOf<String, Any>("kind" to "Variable", "variableName" to "timezone")), true, null)
        )

      /**
       * filters throws on a null list or any null item. navigation may be null as a whole,
       * matching the true flag on its field, but a null item still throws.
       */
      operator fun invoke(reader: g.a.a.i.u.o_2): Data1 = Data1(
          __typename = reader.j(RESPONSE_FIELDS[0])!!,
          filters = reader.k<Filter>(RESPONSE_FIELDS[1]) { reader_ ->
              reader_.c<Filter> { reader__ ->
                Filter.invoke(reader__)
              }
          }!!.map { it!! },
          navigation = reader.k<Navigation>(RESPONSE_FIELDS[2]) { reader_ ->
              reader_.c<Navigation> { reader__ ->
                Navigation.invoke(reader__)
              }
          }?.map { it!! }
        )

      fun Mapper(): g.a.a.i.u.m_2<Data1> = g.a.a.i.u.m_2 { reader ->
        invoke(reader)
      }
    }
  }

  data class Navigation(val __typename: String = "Core_Aggregation", val fragments: Fragments) {
    fun marshaller(): g.a.a.i.u.n_2 = g.a.a.i.u.n_2 { writer -> 
      writer.f(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object { 
      private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
          p_2.g_4.i("__typename", "__typename", null, false, null),
          p_2.g_4.i("__typename", "__typename", null, false, null)
        )

      /**
       * Fragments reads from the same reader as this object, because the fragment's fields sit at
       * the same level as __typename rather than in a nested object.
       */
      operator fun invoke(reader: g.a.a.i.u.o_2): Navigation = Navigation(
          __typename = reader.j(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )

      fun Mapper(): g.a.a.i.u.m_2<Navigation> = g.a.a.i.u.m_2 { reader ->
        invoke(reader)
      }
    }

    /**
     * The single __typename entry acts as the condition for reading the Aggregation fragment. The
     * !! means a response without it fails to parse.
     */
    data class Fragments(val aggregation: Aggregation) {
      fun marshaller(): g.a.a.i.u.n_2 = g.a.a.i.u.n_2 { writer -> 
        writer.g(aggregation.marshaller())
      }

      companion object { 
        private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
            p_2.g_4.e("__typename", "__typename", null)
          )

        operator fun invoke(reader: g.a.a.i.u.o_2): Fragments = Fragments(
            aggregation = reader.b<Aggregation>(RESPONSE_FIELDS[0]) { reader_ ->
                Aggregation.invoke(reader_)
              }!!
          )

        fun Mapper(): g.a.a.i.u.m_2<Fragments> = g.a.a.i.u.m_2 { reader ->
          invoke(reader)
        }
      }
    }
  }

  data class Filter(val __typename: String = "Core_EventFilter", val fragments: Fragments) {
    fun marshaller(): g.a.a.i.u.n_2 = g.a.a.i.u.n_2 { writer -> 
      writer.f(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object { 
      private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
          p_2.g_4.i("__typename", "__typename", null, false, null),
          p_2.g_4.i("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: g.a.a.i.u.o_2): Filter = Filter(
          __typename = reader.j(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )

      fun Mapper(): g.a.a.i.u.m_2<Filter> = g.a.a.i.u.m_2 { reader ->
        invoke(reader)
      }
    }

    /**
     * Same pattern as Navigation.Fragments, reading EventFilter at the parent level, where a
     * failed fragment read throws.
     */
    data class Fragments(val eventFilter: EventFilter) {
      fun marshaller(): g.a.a.i.u.n_2 = g.a.a.i.u.n_2 { writer -> 
        writer.g(eventFilter.marshaller())
      }

      companion object { 
        private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
            p_2.g_4.e("__typename", "__typename", null)
          )

        operator fun invoke(reader: g.a.a.i.u.o_2): Fragments = Fragments(
            eventFilter = reader.b<EventFilter>(RESPONSE_FIELDS[0]) { reader_ ->
                EventFilter.invoke(reader_)
              }!!
          )

        fun Mapper(): g.a.a.i.u.m_2<Fragments> = g.a.a.i.u.m_2 { reader ->
          invoke(reader)
        }
      }
    }
  }
}
