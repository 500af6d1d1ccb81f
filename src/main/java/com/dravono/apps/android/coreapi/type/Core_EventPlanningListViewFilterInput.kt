package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * One chosen filter: the id of an EventFilter and the ids of the values picked in it.
 */
data class Core_EventPlanningListViewFilterInput(
    val id: String,
    val values: List<String>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, id)
        writer.writeList("values", InputFieldWriter.ListWriter { listItemWriter ->
            values.forEach { value ->
                listItemWriter.writeCustom(CustomType.ID, value)
            }
        })
    }
}
