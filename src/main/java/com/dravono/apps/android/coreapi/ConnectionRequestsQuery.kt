package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ConnectionRequest

/**
 * One page of the connection requests of the signed-in user, after the cursor given.
 */
data class ConnectionRequestsQuery(val limit: Int, val after: String?) : RequestsQuery<ConnectionRequest>(
    "ConnectionRequestsQuery", "connectionRequests", "ConnectionRequest", ConnectionRequest.FRAGMENT_DEFINITION,
    limit, after, { reader -> ConnectionRequest(reader) }, { item -> item.marshaller() })
