// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a path in the in-memory tree.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** Replaces the value at this path; null removes it. */
    public void setValue(Object value) {
        // Child paths stay stored, whereas Firebase would replace or delete the whole subtree.
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, value);
        }
    }
}
