/*
 * Declares a contract of overloaded one-letter methods over protobuf types. The no-argument forms
 * each return a single value: int, long, float, double, boolean, String or ByteString. The List
 * forms fill a caller-supplied list of the matching element type. The generic forms take an a1
 * schema with an ExtensionRegistryLite, and one map form takes f0.a_2 metadata.
 */
package b.c.d;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface z0 {
    ByteString a();

    /**
     * Deprecated generic single-value form; b(a1, ExtensionRegistryLite) has the same parameters.
     */
    @Deprecated
    <T> T a(a1<T> schema, ExtensionRegistryLite registry);

    void a(List<Long> target);

    @Deprecated
    <T> void a(List<T> target, a1<T> schema, ExtensionRegistryLite registry);

    <K, V> void a(Map<K, V> target, f0.a_2<K, V> metadata, ExtensionRegistryLite registry);

    int b();

    <T> T b(a1<T> schema, ExtensionRegistryLite registry);

    void b(List<String> target);

    <T> void b(List<T> target, a1<T> schema, ExtensionRegistryLite registry);

    int c();

    void c(List<Integer> target);

    int d();

    void d(List<Float> target);

    int e();

    void e(List<Integer> target);

    long f();

    void f(List<Integer> target);

    long g();

    void g(List<Long> target);

    double h();

    void h(List<ByteString> target);

    void i(List<Integer> target);

    /**
     * The only method here declared to throw IOException.
     */
    boolean i() throws IOException;

    int j();

    void j(List<Double> target);

    float k();

    void k(List<Long> target);

    long l();

    void l(List<Boolean> target);

    int m();

    void m(List<Long> target);

    String n();

    void n(List<Long> target);

    long o();

    void o(List<Integer> target);

    String p();

    void p(List<Integer> target);

    int q();

    void q(List<String> target);

    boolean r();

    int s();

    long t();
}
