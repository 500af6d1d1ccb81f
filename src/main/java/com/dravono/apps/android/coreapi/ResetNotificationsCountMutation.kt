package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * Marks the notifications as seen, up to the one with the id given or all of them without one,
 * and answers the number still unseen.
 */
data class ResetNotificationsCountMutation(val untilId: String?) : CoreOperation<ScalarData<Int>>("ResetNotificationsCountMutation", QUERY_DOCUMENT),
    Mutation<ScalarData<Int>, ScalarData<Int>, Operation.Variables> {

    override fun variables(): Operation.Variables = variablesOf("untilId" to untilId)

    override fun responseFieldMapper(): ResponseFieldMapper<ScalarData<Int>> = ResponseFieldMapper { reader ->
        ScalarData(reader.readInt(FIELD)!!, FIELD)
    }

    companion object {
        private val FIELD: ResponseField = ResponseField.forInt("resetNotificationsCount", "resetNotificationsCount", null, false, null)

        val QUERY_DOCUMENT: String = """
            |mutation ResetNotificationsCountMutation(${'$'}untilId: ID) {
            |  resetNotificationsCount(untilId: ${'$'}untilId)
            |}
            """.trimMargin()
    }
}
