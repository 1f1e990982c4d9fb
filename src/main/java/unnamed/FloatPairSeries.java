package unnamed;

public final class FloatPairSeries {
    public final FloatList firstValues;
    public final FloatList secondValues;

    static {
        Float zero = 0.0f;
        Float half = 0.5f;
        new FloatPairSeries(new FloatPair(zero, zero), new FloatPair(half, half));
    }

    public FloatPairSeries(final FloatPair... floatPairArr) {
        this.firstValues = new FloatList(floatPairArr.length);
        this.secondValues = new FloatList(floatPairArr.length);
        int length = floatPairArr.length;
        int i = 0;
        while (true) {
            FloatList floatList = this.firstValues;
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
