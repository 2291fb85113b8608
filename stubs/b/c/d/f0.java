// Stand-in for the message runtime's map entry metadata, which protobuf-javalite keeps to its own
// package; named by b.c.d.z0, nothing calls it.
package b.c.d;

public class f0 {
    public static class a_2<K, V> {
    }
}
