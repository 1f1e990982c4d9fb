package unnamed;

import androidx.graphics.shapes.FloatMappingKt;

/**
 * Maps outline progress of one shape to the other's by matched (source, target) progress pairs
 * (graphics-shapes DoubleMapper); each side must be a valid progress sequence.
 */
public final class ProgressMapper {
    public final FloatValues sourceValues;
    public final FloatValues targetValues;

    public ProgressMapper(ValuePair... mappings) {
        sourceValues = new FloatValues(mappings.length);
        targetValues = new FloatValues(mappings.length);
        for (ValuePair mapping : mappings) {
            // Pairs must hold Float values: first goes to the source side, second to the target
            // side, at the same index.
            sourceValues.add((Float) mapping.first);
            targetValues.add((Float) mapping.second);
        }
        // Runs after both sides are filled; an invalid sequence on either side throws here, at
        // construction.
        FloatMappingKt.validateProgress(sourceValues.values);
        FloatMappingKt.validateProgress(targetValues.values);
    }
}
