// Stand-in for the Firebase Realtime Database's DatabaseReference (not served here): reads and
// writes one path of the in-process FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Hands the listener what the path holds now; later changes are not reported. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.nodes.get(path)));
    }

    /** Stores the value as JSON; null empties the path. */
    public void setValue(Object value) {
        if (value == null) {
            database.nodes.remove(path);
        } else {
            database.nodes.put(path, new Gson().toJson(value));
        }
    }
}
