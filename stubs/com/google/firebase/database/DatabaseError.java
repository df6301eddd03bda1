// Stand-in for the Firebase Realtime Database's DatabaseError (not served here). The in-process
// database never cancels a read, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
}
