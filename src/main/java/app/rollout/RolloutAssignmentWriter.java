/*
 * Stateless event sink that writes one RolloutAssignment's five fields, in declaration order, as
 * named entries to a DescriptorWriter. RolloutAssignmentBase registers the single shared instance
 * for both itself and RolloutAssignment.
 */
package app.rollout;

import java.io.IOException;

import verification.api.DescriptorWriter;
import verification.api.EventSink;
import verification.api.FieldDescriptor;

/**
 * Writes the fields of a RolloutAssignment to a DescriptorWriter.
 */
public final class RolloutAssignmentWriter implements EventSink {
    /**
     * Holds no state, so one instance can serve every registration.
     */
    public static final RolloutAssignmentWriter INSTANCE = new RolloutAssignmentWriter();
    /**
     * Keys for the written entries, spelled the same as the RolloutAssignment fields they carry.
     */
    public static final FieldDescriptor ROLLOUT_ID_KEY = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor VARIANT_ID_KEY = FieldDescriptor.of("variantId");
    public static final FieldDescriptor PARAMETER_KEY_KEY = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor PARAMETER_VALUE_KEY = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor TEMPLATE_VERSION_KEY = FieldDescriptor.of("templateVersion");

    @Override
    public final void onEvent(Object object, Object writer) throws IOException {
        // Both arguments are cast unchecked. The object must be a RolloutAssignment and the writer
        // a DescriptorWriter, or a ClassCastException is thrown before anything is written.
        RolloutAssignment rolloutAssignment = (RolloutAssignment) object;
        DescriptorWriter descriptorWriter = (DescriptorWriter) writer;
        descriptorWriter.writeObject(ROLLOUT_ID_KEY, rolloutAssignment.rolloutId);
        descriptorWriter.writeObject(VARIANT_ID_KEY, rolloutAssignment.variantId);
        descriptorWriter.writeObject(PARAMETER_KEY_KEY, rolloutAssignment.parameterKey);
        descriptorWriter.writeObject(PARAMETER_VALUE_KEY, rolloutAssignment.parameterValue);
        // The version goes through writeLong; the four strings go through writeObject.
        descriptorWriter.writeLong(TEMPLATE_VERSION_KEY, rolloutAssignment.templateVersion);
    }
}
