// Stand-in for the message runtime that Experiment is built on: a message's field info.
package app.proto;

public final class y0 {
    public final n0 defaultInstance;
    public final String info;
    public final Object[] objects;

    public y0(n0 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
