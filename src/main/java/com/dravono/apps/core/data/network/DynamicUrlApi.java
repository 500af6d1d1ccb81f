package com.dravono.apps.core.data.network;

import java.util.Map;

import n.b0;
import n.f0;

import s.b0.l_2;
import s.b0.o_2;
import s.b0.q_2;
import s.b0.r_2;
import s.b0.s_2;

public interface DynamicUrlApi {

    /**
     * Marked encoded, so url goes into the path as given.
     */
    @l_2
    @o_2("{url}")
    i.e.a.b.b postToUrl(@r_2 Map<String, f0> parts, @q_2 b0.c part, @s_2(
        encoded = true,
        value = "url"
    ) String url);
}
