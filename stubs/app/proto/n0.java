// Stand-in for the message runtime that Experiment is built on: a message or its builder.
package app.proto;

public interface n0 {
}
