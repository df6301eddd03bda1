// Stand-in for the Firebase Realtime Database's DataSnapshot (not served here): the JSON a path
// held when it was read.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    /** Maps the JSON onto the class's fields, or gives null where the path held nothing. */
    public <T> T getValue(Class<T> valueType) {
        return json == null ? null : new Gson().fromJson(json, valueType);
    }
}
