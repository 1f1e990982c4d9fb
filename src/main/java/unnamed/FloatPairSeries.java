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

    public FloatPairSeries(final ValuePair... floatPairArr) {
        this.firstValues = new MutableFloatList(floatPairArr.length);
        this.secondValues = new MutableFloatList(floatPairArr.length);
        int length = floatPairArr.length;
        int i = 0;
        while (true) {
            MutableFloatList floatList = this.firstValues;
            if (i >= length) {
                DnsHostState.validate(floatList);
                DnsHostState.validate(this.secondValues);
                return;
            } else {
                floatList.add(((Number) floatPairArr[i].first).floatValue());
                this.secondValues.add(((Number) floatPairArr[i].second).floatValue());
                i++;
            }
        }
    }
}
