package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MeetingRequest

/**
 * One page of the meeting requests of the signed-in user, after the cursor given.
 */
data class MeetingRequestsQuery(val limit: Int, val after: String?) : RequestsQuery<MeetingRequest>(
    "MeetingRequestsQuery", "meetingRequests", "MeetingRequest", MeetingRequest.FRAGMENT_DEFINITION,
    limit, after, { reader -> MeetingRequest(reader) }, { item -> item.marshaller() })
