/*
 * On each scroll change, recomputes which scrollbars a ScrollbarDrawer shows and where their
 * thumbs sit, using the RecyclerView's scroll offsets and ranges.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollbarUpdater extends ScrollListener {
    public final ScrollbarDrawer fastScroller;

    public ScrollbarUpdater(final ScrollbarDrawer fastScroller) {
        this.fastScroller = fastScroller;
    }

    /**
     * An axis is visible only when its content range exceeds the view size and the view is at
     * least minScrollableSize. Thumb center is (size/2 + offset) * size / range, and thumb length
     * is min(size, size*size/range): height 100, range 400 and offset 100 give center
     * (50+100)*100/400 = 37 and length 25. With neither axis visible, a nonzero state is reset to
     * 0. Otherwise states 0 and 1 become 1, and other states are left unchanged.
     */
    @Override
    public final void onScrollChanged(final RecyclerView recyclerView) {final int horizontalOffset=recyclerView.computeHorizontalScrollOffset();final int verticalOffset=recyclerView.computeVerticalScrollOffset();final ScrollbarDrawer fastScroller=this.fastScroller;final int minSize=fastScroller.minScrollableSize;final int verticalRange=fastScroller.recyclerView.computeVerticalScrollRange();final int height=fastScroller.viewHeight;fastScroller.verticalVisible=(verticalRange-height>0&&height>=minSize);final int horizontalRange=fastScroller.recyclerView.computeHorizontalScrollRange();final int width=fastScroller.viewWidth;final boolean showHorizontal=horizontalRange-width>0&&width>=minSize;fastScroller.horizontalVisible=showHorizontal;final boolean showVertical=fastScroller.verticalVisible;if(!showVertical&&!showHorizontal){if(fastScroller.state!=0){fastScroller.setState(0);}}else{if(showVertical){final float heightF=(float)height;fastScroller.verticalThumbCenter=(int)((heightF/2.0f+verticalOffset)*heightF/verticalRange);fastScroller.verticalThumbHeight=Math.min(height,height*height/verticalRange);}if(showHorizontal){final float widthF=(float)width;fastScroller.horizontalThumbCenter=(int)((widthF/2.0f+horizontalOffset)*widthF/horizontalRange);fastScroller.horizontalThumbWidth=Math.min(width,width*width/horizontalRange);}final byte state=fastScroller.state;if(state==0||state==1){fastScroller.setState(1);}}}
}
