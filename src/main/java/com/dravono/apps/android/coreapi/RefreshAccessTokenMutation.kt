/*
 * Sends refreshAccessToken with one refresh token and keeps the returned token string in
 * ScalarData.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * Trades a refresh token for a new access token. TokenAuthenticator knows it by its name.
 */
data class RefreshAccessTokenMutation(val refreshToken: String) : CoreOperation<ScalarData<String>>("RefreshAccessTokenMutation", QUERY_DOCUMENT),
    Mutation<ScalarData<String>, ScalarData<String>, Operation.Variables> {

    /**
     * The token goes out as a String variable through writeString.
     */
    override fun variables(): Operation.Variables = variablesOf("refreshToken" to refreshToken)

    /**
     * A null token from the server throws at the !!, so callers never receive a ScalarData without
     * a token.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<ScalarData<String>> = ResponseFieldMapper { reader ->
        ScalarData(reader.readString(FIELD)!!, FIELD)
    }

    companion object {
        private val FIELD: ResponseField = ResponseField.forString("refreshAccessToken", "refreshAccessToken", null, false, null)

        /**
         * String! makes refreshToken required; ${'$'} yields the literal $ of the variable.
         */
        val QUERY_DOCUMENT: String = """
            |mutation RefreshAccessTokenMutation(${'$'}refreshToken: String!) {
            |  refreshAccessToken(refreshToken: ${'$'}refreshToken)
            |}
            """.trimMargin()
    }
}
