// Stand-in type of the message runtime, named by b.c.d.z0; nothing calls it.
package b.c.d;

public class f0 {
    public static class a_2<K, V> {
    }
}
