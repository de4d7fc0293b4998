/*
 * Drives each listener class with a hand-made SDK answer and checks that each reply gets its own
 * event name while keeping the SDK's fields. One shared context collects every success string in
 * order. events() joins those strings into a JSON array and takes one JSONPath value from each
 * element.
 */
package com.welvitor.apicloud.ali.listener;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ListenerEventsTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Every listener below replies into this one list, so list order is the order of the calls.
     */
    private final UZModuleContext context = new UZModuleContext("{}", events::add);

    private String events(String path) {
        // events.toString() gives "[a, b]", which parses as a JSON array only because every entry
        // is a JSON object. Elements lacking the path add nothing, which is why five replies give
        // just [t] for token.
        return new ArrayList<>((List<?>) JSONPath.eval(JSONArray.parseArray(events.toString()), "$." + path)).toString();
    }

    @Test
    public void eachListenerSetsItsEventAndKeepsTheSdksFields() {
        new MtTokenResultListener(context).onTokenSuccess("{token:'t',event:'x'}");
        new MtTokenResultListener(context).onTokenFailed("{msg:'m'}");
        new MtPreLoginResultListener(context).onTokenSuccess("CUCC");
        new MtPreLoginResultListener(context).onTokenFailed("CTCC", "r");
        new MtAuthUIControlClickListener(context).onClick("700002", null, JSONObject.parseObject("{on:1}"));
        assertEquals("[onTokenResultSuccess, onTokenResultFailed, onPreLoginResultSuccess, onPreLoginResultFailed, "
                + "onAuthUIControlClick]", events("event"));
        // The token answer's own event 'x' was replaced by onTokenResultSuccess, yet token 't'
        // survives. jsonObj.on shows the click's JSON object arriving nested under jsonObj.
        assertEquals("[t][m][CUCC, CTCC][r][700002][1]", events("token") + events("msg") + events("vendor")
                + events("ret") + events("code") + events("jsonObj.on"));
    }
}
