package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.ScalarType

/**
 * Custom scalars of the core API. Each is carried as a plain string, so the default adapters
 * read and write it.
 */
enum class CustomType(private val typeName: String) : ScalarType {
    ID("ID"),
    CORE_DATETIME("Core_DateTime");

    override fun typeName(): String = typeName

    override fun className(): String = "kotlin.String"
}
