// Stand-in for GMS Tasks' task implementation (c.d.b.c.l.d0, TaskImpl): the Task that the code casts its tasks to.
package c.d.b.c.l;

public class d0<T> extends i<T> {
}
