/*
 * An AppBarLayout that sorts its vertical offset into open, closed or scrolling and reports each
 * change to two optional listeners. Both constructors register the internal offset listener.
 * StateChangeListener hears all three states, while OpenStateChangeListener is told only when the
 * bar becomes open or closed. A callback fires only when the new state differs from the stored
 * one.
 */
package com.pridelio.widget;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class ExtAppBarLayout extends AppBarLayout {
    public static final int OPEN = 0;
    public static final int CLOSE =1;
    public static final int SCROLL =2;

    StateChangeListener stateChangeListener;
    OpenStateChangeListener openStateChangeListener;
    public boolean isOpen(){

        return mCurrentState == OPEN;
    }
    public boolean isClose(){

        return mCurrentState == CLOSE;
    }
    @IntDef({OPEN,CLOSE,SCROLL})
    public @interface AppBarState{}
    @AppBarState
    private int mCurrentState = SCROLL;
    public ExtAppBarLayout(Context context) {
        super(context);
        init();
    }

    public ExtAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        addOnOffsetChangedListener(new AppBarOnOffsetChangeListener());
    }
    @Override
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }
    private class AppBarOnOffsetChangeListener implements OnOffsetChangedListener{

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
           // An offset of 0 means fully expanded.
           if(verticalOffset==0){
               if(mCurrentState!=OPEN){
                   if(null!=stateChangeListener){
                       stateChangeListener.onStateChanged(OPEN);
                   }
                   if(null!=openStateChangeListener){
                       openStateChangeListener.onOpenStateChanged(true);
                   }
               }
               mCurrentState=OPEN;
           }else if(Math.abs(verticalOffset)>=appBarLayout.getTotalScrollRange()){
               if(mCurrentState!=CLOSE){
                   if(null!=stateChangeListener){
                       stateChangeListener.onStateChanged(CLOSE);
                   }
                   if(null!=openStateChangeListener){
                       openStateChangeListener.onOpenStateChanged(false);
                   }
               }
               mCurrentState=CLOSE;
           }else{
               // Entering SCROLL does not notify the open-state listener, so it only ever receives
               // true or false at the two ends.
               if(mCurrentState!=SCROLL){
                   if(null!=stateChangeListener){
                       stateChangeListener.onStateChanged(SCROLL);
                   }
               }
               mCurrentState=SCROLL;
           }

        }
    }
    public interface StateChangeListener{
        void onStateChanged(@AppBarState int state);
    }
    public interface OpenStateChangeListener{
        void onOpenStateChanged(boolean isOpen);
    }
    /**
     * Each setter replaces the previous listener; passing null silences it, because every call
     * site checks for null.
     */
    public void setOpenStateChangeListener(OpenStateChangeListener openStateChangeListener) {
        this.openStateChangeListener = openStateChangeListener;
    }

    public void setAppBarStateChangeListener(StateChangeListener stateChangeListener){
         this.stateChangeListener = stateChangeListener;
    }

}
