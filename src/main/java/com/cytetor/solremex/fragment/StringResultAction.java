/*
 * Rx Action1 that takes a server reply string and saves the asks it contains through the EntityDao
 * for Ask. Gson reads the SUCCESS array with a custom adapter for Date fields, and nothing is
 * stored when that array is absent.
 */
package com.cytetor.solremex.fragment;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.solremex.EntityDao;
import com.solremex.bean.Ask;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

class StringResultAction implements Action1<String> {

    final CommunicationFragment fragment;

    StringResultAction(CommunicationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(String result) {
        handleResult(result);
    }

    /** Stores the Asks of {"SUCCESS":[Ask...]} (date in ms); a FAIL reply stores nothing. */
    public void handleResult(String result) {
        // Parsing throws if the text is not JSON or its top level is not an object; only a missing
        // or non-array SUCCESS is passed over quietly.
        JsonElement asks = new JsonParser().parse(result).getAsJsonObject().get("SUCCESS");
        if (asks == null || !asks.isJsonArray()) {
            return;
        }
        List<Ask> list = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                // Dates arrive as epoch milliseconds, so a value of 1500 becomes a Date 1.5
                // seconds after the epoch.
                return new Date(json.getAsLong());
            }
        }).create().fromJson(asks, new TypeToken<List<Ask>>() {
        }.getType());
        EntityDao.getInstance(fragment.getActivity(), Ask.class).saveAll(list);
    }
}
