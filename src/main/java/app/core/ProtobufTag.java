/*
 * Annotation object that carries one int tag for ProtobufAnnotation. Its equality, hash and text
 * are built from the tag and the shared ListEntryOptions default.
 */
package app.core;

import java.lang.annotation.Annotation;

// Runtime instance of the protobuf field annotation.
public final class ProtobufTag implements ProtobufAnnotation {

    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtobufAnnotation.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Another ProtobufTag is equal when its tag matches.
        if (obj instanceof ProtobufTag) {
            ProtobufTag other = (ProtobufTag) obj;
            return this.tag == other.tag && ListEntryOptions.DEFAULT.equals(ListEntryOptions.DEFAULT);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal tags give equal hashes. Example: tag 1 yields (1 ^ 0xde0d66) plus the default's
        // mixed hash.
        int encodingHash = ListEntryOptions.DEFAULT.hashCode() ^ 0x79ad669e;
        return (tag ^ 0xde0d66) + encodingHash;
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + ListEntryOptions.DEFAULT + ")";
    }
}
