// Stand-in type of the message runtime, named by b.c.d.z0; nothing calls it.
package b.c.d;

public interface a1<T> {
}
