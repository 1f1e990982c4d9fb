/*
 * Wraps another KeyListener and gives DeleteKeyHandler the first chance at delete and
 * forward-delete presses. Every other call, and any delete press the handler declines, goes to the
 * wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {
    public final KeyListener delegate;

    public DelegatingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        // The boolean passed is true only for forward delete.
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            if (keyCode != KeyEvent.KEYCODE_FORWARD_DEL) {
                handled = false;
            } else {
                handled = DeleteKeyHandler.handleDelete(editable, keyEvent, true);
            }
        } else {
            handled = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        }
        // When the handler consumed the key, the editable's transient meta-key state is reset and
        // true is returned without calling the wrapped listener.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        // Reached for all other key codes and for deletes the handler returned false for.
        return this.delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
