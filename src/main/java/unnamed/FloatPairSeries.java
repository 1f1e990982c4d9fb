/*
 * Splits a sequence of number pairs into two parallel float lists, one for first components and
 * one for second. Each list is then passed to DnsHostState.validate.
 */
package unnamed;

import androidx.collection.MutableFloatList;

public final class FloatPairSeries {
    public final MutableFloatList firstValues;
    public final MutableFloatList secondValues;

    static {
        Float zero = 0.0f;
        Float half = 0.5f;
        new FloatPairSeries(new ValuePair(zero, zero), new ValuePair(half, half));
    }

    public FloatPairSeries(final ValuePair... pairs) {
        this.firstValues = new MutableFloatList(pairs.length);
        this.secondValues = new MutableFloatList(pairs.length);
        int length = pairs.length;
        int i = 0;
        while (true) {
            MutableFloatList floatList = this.firstValues;
            if (i >= length) {
                DnsHostState.validate(floatList);
                DnsHostState.validate(this.secondValues);
                return;
            } else {
                // Each component must be a Number, or ClassCastException is thrown. Pairs (0, 0)
                // and (0.5, 0.5) give firstValues [0.0, 0.5] and secondValues [0.0, 0.5].
                floatList.add(((Number) pairs[i].first).floatValue());
                this.secondValues.add(((Number) pairs[i].second).floatValue());
                i++;
            }
        }
    }
}
