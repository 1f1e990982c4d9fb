package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends q80 {
    public final AtomicReferenceArray g;

    public SemaphoreSegment(final long id, final SemaphoreSegment prev, final int pointers) {
        super(id, prev, pointers);
        // The slot count matches the size returned by f().
        g = new AtomicReferenceArray(u80.f);
    }

    @Override
    public int f() {
        return u80.f;
    }

    @Override
    public void g(int index, sf context) {
        // The marker is stored in the slot before h() is called.
        lm marker = u80.e;
        g.set(index, marker);
        h();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.d + ", hashCode=" + hashCode() + "]";
    }
}
