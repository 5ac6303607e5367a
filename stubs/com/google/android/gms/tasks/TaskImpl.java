// Stand-in for GMS Tasks' task implementation: the Task that the code casts its tasks to.
package com.google.android.gms.tasks;

public class TaskImpl<T> extends Task<T> {
}
