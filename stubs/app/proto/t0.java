// Stand-in for the message runtime that Experiment is built on: a message parser.
package app.proto;

public interface t0<MessageType> {
}
