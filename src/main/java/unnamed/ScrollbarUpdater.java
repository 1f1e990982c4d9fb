package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollbarUpdater extends ScrollListener {
    public final ScrollbarDrawer fastScroller;

    public ScrollbarUpdater(final ScrollbarDrawer fastScroller) {
        this.fastScroller = fastScroller;
    }

    /**
     * A bar is shown only when its content exceeds the view size and that size is at least
     * minScrollableSize. For example, height 1000, range 4000 and offset 0 give center
     * (500+0)*1000/4000 = 125 and thumb height min(1000, 1000000/4000) = 250.
     */
    @Override
    public final void onScrollChanged(final RecyclerView recyclerView) {final int computeHorizontalScrollOffset=recyclerView.computeHorizontalScrollOffset();final int computeVerticalScrollOffset=recyclerView.computeVerticalScrollOffset();final ScrollbarDrawer fastScroller=this.fastScroller;final int n=fastScroller.minScrollableSize;final int computeVerticalScrollRange=fastScroller.recyclerView.computeVerticalScrollRange();final int r=fastScroller.viewHeight;fastScroller.verticalVisible=(computeVerticalScrollRange-r>0&&r>=n);final int computeHorizontalScrollRange=fastScroller.recyclerView.computeHorizontalScrollRange();final int q=fastScroller.viewWidth;final boolean u=computeHorizontalScrollRange-q>0&&q>=n;fastScroller.horizontalVisible=u;final boolean t=fastScroller.verticalVisible;if(!t&&!u){if(fastScroller.state!=0){fastScroller.setState(0);}}else{if(t){final float n2=(float)r;fastScroller.verticalThumbCenter=(int)((n2/2.0f+computeVerticalScrollOffset)*n2/computeVerticalScrollRange);fastScroller.verticalThumbHeight=Math.min(r,r*r/computeVerticalScrollRange);}if(u){final float n3=(float)q;fastScroller.horizontalThumbCenter=(int)((n3/2.0f+computeHorizontalScrollOffset)*n3/computeHorizontalScrollRange);fastScroller.horizontalThumbWidth=Math.min(q,q*q/computeHorizontalScrollRange);}final byte v=fastScroller.state;if(v==0||v==1){fastScroller.setState(1);}}}
}
