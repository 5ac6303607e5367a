// Stand-in for Firebase Realtime Database's Transaction: its Handler, its Result and abort().
package com.google.firebase.database;

import com.google.firebase.database.snapshot.Node;

public class Transaction {

    public interface Handler {
        /** on the main looper */
        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);

        Transaction.Result doTransaction(MutableData currentData);
    }

    public static class Result {
        public final boolean success;
        /** the value to commit */
        public final Node data;

        public Result(boolean success, Node data, Object unused) {
            this.success = success;
            this.data = data;
        }
    }

    public static Transaction.Result abort() {
        return new Transaction.Result(false, null, null);
    }
}
