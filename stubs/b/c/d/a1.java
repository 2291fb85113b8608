// Stand-in for the message runtime's schema type, which protobuf-javalite keeps to its own package;
// named by b.c.d.z0, nothing calls it.
package b.c.d;

public interface a1<T> {
}
