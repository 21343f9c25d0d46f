/*
 * Writes typed values keyed by a FieldDescriptor; each method returns a DescriptorWriter so calls
 * can be chained, and any write may throw IOException.
 */
package verification.api;

import java.io.IOException;

public interface DescriptorWriter {
    DescriptorWriter writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    DescriptorWriter writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    DescriptorWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    DescriptorWriter writeObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    DescriptorWriter writeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;
}
