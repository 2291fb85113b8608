/*
 * Empty protobuf-lite accessor interface extending MessageLiteOrBuilder, declaring nothing itself.
 */
package app.experiment;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExperimentOrBuilder extends MessageLiteOrBuilder {
}
