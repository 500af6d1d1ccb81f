/*
 * Defines one GraphQL read that fetches an event planning list view, with its filters and date or
 * text navigation aggregations, together with the title and attendee visibility of one event. A
 * caller builds the query from two required IDs and three optional Input values; variables() turns
 * them into a map and an input marshaller, and composeRequestBody hands the query to
 * OperationRequestBodyComposer. Each parse overload ends in SimpleOperationResponseParser, which
 * reads the response through responseFieldMapper into Data.invoke, which in turn calls the invoke
 * of each nested type. Every nested type keeps a RESPONSE_FIELDS array whose positions must stay
 * in step with its invoke and its marshaller.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Aggregation
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.type.CustomType

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * viewId and eventId are required plain strings; search, filters and timezone default to
 * Input.absent(), which keeps them out of the variables entirely. Because this is a data class,
 * two queries with equal constructor values compare equal; the variables property is declared in
 * the body and so takes no part in equals, hashCode or copy.
 */
data class ProgramListInfoQuery(val viewId: String, val eventId: String, val search: Input<String> = Input.absent(), val filters: Input<List<Core_EventPlanningListViewFilterInput>> = Input.absent(), val timezone: Input<String> = Input.absent()) : Query<ProgramListInfoQuery.Data, ProgramListInfoQuery.Data, Operation.Variables> {
  
   companion object { 
    /**
     * Opaque identifier returned by operationId(), which the request composer can send to name the
     * operation when the document text itself is left out.
     */
    const val OPERATION_ID: String = "a021fd9a80c573fb808d2c1cff3283e7e783749ad4f9c20361aa3df2c7f72083"

    /**
     * The document names five variables, and those names must equal the keys written by valueMap
     * and the marshaller and the variableName entries in the RESPONSE_FIELDS argument maps. The
     * aliases data, eventConfig and id are the JSON keys the readers look up, not the schema field
     * names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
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

    /**
     * Fixed name object returned by name(); its string matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramListInfoQuery"
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the object built once per query instance, so repeated calls share one Variables object
   * over the same immutable constructor values.
   */
  override fun variables(): Operation.Variables = variables

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse path lands here; the parser reads the JSON and maps its data object with
   * responseFieldMapper, using scalarTypeAdapters to convert custom scalars such as the ID fields.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh Buffer so the same path serves both byte strings and BufferedSource sources.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    val source = Buffer()
    source.write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  /**
   * The two short overloads pass false for sendQueryDocument and true for autoPersistQueries,
   * matching the parameter order of the three-argument overload, so by default the body is built
   * without the document text.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(sendQueryDocument: Boolean, autoPersistQueries: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, sendQueryDocument, autoPersistQueries, scalarTypeAdapters)

  /**
   * Data is both the operation's data type and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Optional inputs are only sent when they were defined.
      override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        // viewId and eventId are always sent. The three optional inputs are added only when their
        // defined flag is set, so an unset input is left out rather than sent as null. LinkedHashMap
        // keeps the order: viewId, eventId, search, filters, timezone.
        put("viewId", viewId)
        put("eventId", eventId)
        if (search.defined) {
          put("search", search.value)
        }
        if (filters.defined) {
          put("filters", filters.value)
        }
        if (timezone.defined) {
          put("timezone", timezone.value)
        }
      }

      // Writes the same variables as valueMap, in the same order and under the same defined
      // checks, so both must change together when an input is added. The two IDs go through
      // writeCustom with CustomType.ID to match their ID! type in the document, while search and
      // timezone are plain strings.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("viewId", CustomType.ID, viewId)
        writer.writeCustom("eventId", CustomType.ID, eventId)
        if (search.defined) {
          writer.writeString("search", search.value)
        }
        if (filters.defined) {
          // When filters is defined but its value is null, the let yields null and the list is
          // written as null. Otherwise each Core_EventPlanningListViewFilterInput writes itself as
          // an object through its own marshaller, in list order, so an empty list writes an empty
          // array.
          writer.writeList("filters", filters.value?.let { value ->
            InputFieldWriter.ListWriter { listItemWriter ->
              value.forEach { item ->
                listItemWriter.writeObject(item.marshaller())
              }
            }
          })
        }
        if (timezone.defined) {
          writer.writeString("timezone", timezone.value)
        }
      }
    }

  /**
   * Top-level result holding the two aliased root fields; both are non-null, so a response missing
   * either fails in invoke rather than producing a partial Data.
   */
  data class Data(val data: Data1, val eventConfig: EventConfig) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
      writer.writeObject(RESPONSE_FIELDS[0], data.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], eventConfig.marshaller())
    }

    companion object { 
      /**
       * Each argument map points at an operation variable by name with kind Variable instead of
       * holding a value, so the names must match the keys in valueMap. Index 0 is the view and
       * index 1 the event.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("data", "Core_eventPlanningListView", mapOf<String, Any>("viewId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "viewId"), "search" to mapOf<String, Any>("kind" to "Variable", "variableName" to "search"), "filters" to mapOf<String, Any>("kind" to "Variable", "variableName" to "filters")), false, null),
          ResponseField.forObject("eventConfig", "Core_event", mapOf<String, Any>("_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "eventId")), false, null)
        )

      /**
       * A null object for either field hits its !! and throws NullPointerException out of the
       * mapper.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          data = reader.readObject<Data1>(RESPONSE_FIELDS[0]) { reader_ ->
              Data1.invoke(reader_)
            }!!,
          eventConfig = reader.readObject<EventConfig>(RESPONSE_FIELDS[1]) { reader_ ->
              EventConfig.invoke(reader_)
            }!!
        )

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need the interface; each nested
       * type repeats this pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * __typename defaults to Core_Event only when the object is built in code; invoke always takes
   * it from the response. All four fields are required, so any null value among them in the
   * response throws at its !! in invoke.
   */
  data class EventConfig(val __typename: String = "Core_Event", val id: String, val title: String, val isVisibleAsAttendee: Boolean) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast only holds while index 1 is built with forCustomType and CustomType.ID. Reordering
      // RESPONSE_FIELDS breaks both this and every index-based read.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeBoolean(RESPONSE_FIELDS[3], isVisibleAsAttendee)
    }

    companion object { 
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forBoolean("isVisibleAsAttendee", "isVisibleAsAttendee", null, false, null)
        )

      /**
       * Reads by index in RESPONSE_FIELDS order; id goes through the custom-type adapter for
       * CustomType.ID and comes back as a String.
       */
      operator fun invoke(reader: ResponseReader): EventConfig = EventConfig(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          title = reader.readString(RESPONSE_FIELDS[2])!!,
          isVisibleAsAttendee = reader.readBoolean(RESPONSE_FIELDS[3])!!
        )

      fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * filters is required while navigation may be null, matching the optional flag set only on the
   * navigation field.
   */
  data class Data1(val __typename: String = "Core_EventPlanningListView", val filters: List<Filter>, val navigation: List<Navigation>?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The lambdas guard with list?. so a null navigation is written as null rather than failing;
      // each element writes itself through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], filters, { list: List<Filter>?, listItemWriter: ResponseWriter.ListItemWriter ->
        list?.forEach { list_ ->
          listItemWriter.writeObject(list_.marshaller())
        }
      })
      writer.writeList(RESPONSE_FIELDS[2], navigation, { list: List<Navigation>?, listItemWriter: ResponseWriter.ListItemWriter ->
        list?.forEach { list_ ->
          listItemWriter.writeObject(list_.marshaller())
        }
      })
    }

    companion object { 
      /**
       * The navigation entry carries the timezone variable as its argument and is the only field
       * here whose optional flag is true.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("filters", "filters", null, false, null),
          ResponseField.forList("navigation", "navigation", mapOf<String, Any>("timezone" to mapOf<String, Any>("kind" to "Variable", "variableName" to "timezone")), true, null)
        )

      /**
       * A null filters list throws at the first !!, and a null element in either list throws at
       * it!!. For navigation, ?.map keeps a null list as null. Example: a response with filters []
       * and navigation null gives Data1(filters = [], navigation = null).
       */
      operator fun invoke(reader: ResponseReader): Data1 = Data1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          filters = reader.readList<Filter>(RESPONSE_FIELDS[1]) { reader_ ->
              reader_.readObject<Filter> { reader__ ->
                Filter.invoke(reader__)
              }
          }!!.map { it!! },
          navigation = reader.readList<Navigation>(RESPONSE_FIELDS[2]) { reader_ ->
              reader_.readObject<Navigation> { reader__ ->
                Navigation.invoke(reader__)
              }
          }?.map { it!! }
        )

      fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * One navigation entry: its __typename plus the fields of the Aggregation fragment, which live
   * on the same JSON object rather than under a nested key.
   */
  data class Navigation(val __typename: String = "Core_Aggregation", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer after __typename, putting them back onto
      // one object.
      fragments.marshaller().marshal(writer)
    }

    companion object { 
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Fragments.invoke gets the same reader, so the Aggregation fragment is read from this
       * entry's own fields.
       */
      operator fun invoke(reader: ResponseReader): Navigation = Navigation(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )

      fun Mapper(): ResponseFieldMapper<Navigation> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }

    /**
     * Holds the one fragment spread on Core_Aggregation; marshalling delegates to the fragment's
     * own marshaller through writeFragment.
     */
    data class Fragments(val aggregation: Aggregation) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeFragment(aggregation.marshaller())
      }

      companion object { 
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

        /**
         * Reads through the forFragment entry at index 0 and forces the result with !!, so a null
         * from readFragment throws here.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            aggregation = reader.readFragment<Aggregation>(RESPONSE_FIELDS[0]) { reader_ ->
                Aggregation.invoke(reader_)
              }!!
          )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }
  }

  /**
   * Same layout as Navigation, but for one Core_EventFilter entry: the EventFilter fragment fields
   * sit on the same object as __typename.
   */
  data class Filter(val __typename: String = "Core_EventFilter", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object { 
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * As in Navigation, the outer reader is passed on so the fragment reads this object's own
       * fields.
       */
      operator fun invoke(reader: ResponseReader): Filter = Filter(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )

      fun Mapper(): ResponseFieldMapper<Filter> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }

    /**
     * Holds the EventFilter fragment read through the forFragment entry; the !! in invoke makes a
     * null fragment throw, and marshaller writes it back with writeFragment.
     */
    data class Fragments(val eventFilter: EventFilter) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeFragment(eventFilter.marshaller())
      }

      companion object { 
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            eventFilter = reader.readFragment<EventFilter>(RESPONSE_FIELDS[0]) { reader_ ->
                EventFilter.invoke(reader_)
              }!!
          )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }
  }
}
