package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.ScalarType

/**
 * Custom scalars of the chat API. Each is carried as a plain string, so the default adapters
 * read and write it.
 */
enum class CustomType(private val typeName: String) : ScalarType {
    UUID("UUID"),
    JWTTOKEN("JWTToken"),
    ID("ID");

    override fun typeName(): String = typeName

    override fun className(): String = "kotlin.String"
}
