/*
 * LinearLayout that infers soft-keyboard visibility from measurement and tells registered
 * IKeyboardChanged listeners. Each onMeasure compares the height from the last layout with the
 * height the parent now offers: less space means shown, more space means hidden. Listeners are
 * called synchronously during measuring, in the order they were added.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class KeyboardDetectorView extends LinearLayout {

    private ArrayList<IKeyboardChanged> listeners = new ArrayList<IKeyboardChanged>();
    public KeyboardDetectorView(Context context) {
        super(context);
    }

    public KeyboardDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addKeyboardStateChangedListener(IKeyboardChanged listener) {
        if (listeners == null) {
            listeners = new ArrayList<IKeyboardChanged>();
        }
        listeners.add(listener);
    }

    public void removeKeyboardStateChangedListener(IKeyboardChanged listener) {
        if (listeners == null) {
            listeners = new ArrayList<IKeyboardChanged>();
        }
        listeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec);
        // getHeight still holds the previous layout's height. Example: a height of 1200 with 700
        // now offered reports shown, 700 with 1200 offered reports hidden, and equal sizes notify
        // nothing.
        int newHeight = this.getHeight();
        if(newHeight > heightSpecSize) {
            notifyKeyboardShown();
        }else if(newHeight < heightSpecSize){
            notifyKeyboardHidden();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void notifyKeyboardHidden() {
        if (listeners != null) {
            for (IKeyboardChanged listener : listeners) {
                listener.onKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardShown() {
        if (listeners != null) {
            for (IKeyboardChanged listener : listeners) {
                listener.onKeyboardShown();
            }
        }
    }

    /**
     * Both callbacks run inside onMeasure on the UI thread.
     */
    public interface IKeyboardChanged {
        public void onKeyboardShown();
        public void onKeyboardHidden();
    }
}
