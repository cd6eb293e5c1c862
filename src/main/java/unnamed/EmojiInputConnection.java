/*
 * Wraps an EditText's input connection so that deleting the text around the cursor removes emoji
 * spans whole. Each delete call first passes the widget's current editable to
 * EmojiDeleteHelper.deleteSurrounding. When that helper handles the request, it deletes the
 * widened range itself inside a batch edit; otherwise the call falls through to the wrapped
 * connection unchanged. The constructor also lets a configured EmojiCompat update the EditorInfo.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

public final class EmojiInputConnection extends InputConnectionWrapper {

    public final EmojiDeleteHelper deleteHelper;
    public final EditText editText;

    public static final class EmojiDeleteHelper {

        /**
         * Deletes the requested range around a collapsed selection, widened so that every
         * emoji span it touches is removed as a whole. Returns false if nothing was handled.
         */
        public static boolean deleteSurrounding(EmojiInputConnection emojiInputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
            int deleteEnd;
            int deleteStart;
            // Missing text or negative lengths are left to the wrapped connection.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false;
            }
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled; no selection, or a selected range, falls back to
            // the wrapped connection.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }
            // In this mode the lengths count code points, so a surrogate pair is one unit. With
            // beforeLength 1 and a pair at indices 3 and 4 before cursor 5, the walk sees the low
            // half at 4, then the high half at 3, and stops at 3.
            if (inCodePoints) {
                // Walk back by code points; an unpaired surrogate makes the range invalid (-1).
                int remainingBefore = Math.max(beforeLength, 0);
                int length = editable.length();
                if (selectionStart < 0 || length < selectionStart || remainingBefore < 0) {
                    selectionStart = -1;
                } else {
                    boolean waitingHighSurrogate = false;
                    while (remainingBefore != 0) {
                        selectionStart--;
                        if (selectionStart < 0) {
                            // Reaching the start of the text clamps to 0 unless a low half is
                            // still waiting for its high half; for example, beforeLength 5 over 2
                            // chars gives 0.
                            selectionStart = waitingHighSurrogate ? -1 : 0;
                            break;
                        }
                        char charAt = editable.charAt(selectionStart);
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(charAt)) {
                                selectionStart = -1;
                                break;
                            }
                            remainingBefore--;
                            waitingHighSurrogate = false;
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingBefore--;
                        } else if (Character.isHighSurrogate(charAt)) {
                            selectionStart = -1;
                            break;
                        } else {
                            waitingHighSurrogate = true;
                        }
                    }
                }
                // Walk forward by code points in the same way.
                int remainingAfter = Math.max(afterLength, 0);
                int textLength = editable.length();
                if (selectionEnd < 0 || textLength < selectionEnd || remainingAfter < 0) {
                    deleteEnd = -1;
                } else {
                    deleteEnd = selectionEnd;
                    boolean waitingLowSurrogate = false;
                    while (remainingAfter != 0) {
                        if (deleteEnd >= textLength) {
                            // Reaching the end of the text clamps to its length unless a low half
                            // is still expected.
                            deleteEnd = waitingLowSurrogate ? -1 : textLength;
                            break;
                        }
                        char charAt = editable.charAt(deleteEnd);
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(charAt)) {
                                deleteEnd = -1;
                                break;
                            }
                            remainingAfter--;
                            deleteEnd++;
                            waitingLowSurrogate = false;
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingAfter--;
                            deleteEnd++;
                        } else if (Character.isLowSurrogate(charAt)) {
                            deleteEnd = -1;
                            break;
                        } else {
                            // This is a high half: step over it and require a low half next.
                            deleteEnd++;
                            waitingLowSurrogate = true;
                        }
                    }
                }
                // If either walk fails the request stays unhandled, so the wrapped connection
                // deletes instead.
                if (selectionStart == -1 || deleteEnd == -1) {
                    return false;
                }
                deleteStart = selectionStart;
            } else {
                // Char-count mode only clamps to the text bounds; for example, cursor 3 with
                // beforeLength 5 and afterLength 2 in 4 chars gives 0 to 4.
                deleteStart = Math.max(selectionStart - beforeLength, 0);
                deleteEnd = Math.min(afterLength + selectionEnd, editable.length());
            }
            EmojiSpan[] emojiSpans = editable.getSpans(deleteStart, deleteEnd, EmojiSpan.class);
            // No emoji span touches the range, so plain deletion stays with the wrapped
            // connection.
            if (emojiSpans == null || emojiSpans.length <= 0) {
                return false;
            }
            // Widens the range to cover every touching span whole; for example, range 4 to 5
            // overlapping a span 2 to 6 becomes 2 to 6.
            for (EmojiSpan emojiSpan : emojiSpans) {
                int spanStart = editable.getSpanStart(emojiSpan);
                int spanEnd = editable.getSpanEnd(emojiSpan);
                deleteStart = Math.min(spanStart, deleteStart);
                deleteEnd = Math.max(spanEnd, deleteEnd);
            }
            int from = Math.max(deleteStart, 0);
            int to = Math.min(deleteEnd, editable.length());
            emojiInputConnection.beginBatchEdit();
            editable.delete(from, to);
            emojiInputConnection.endBatchEdit();
            return true;
        }
    }

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        this.deleteHelper = new EmojiDeleteHelper();
        this.editText = editText;
        // EmojiCompat.get is reached only after isConfigured reports true.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The wrapped deletion runs only when the helper returns false, so a request the helper
        // handled is not deleted a second time.
        return EmojiDeleteHelper.deleteSurrounding(this, this.editText.getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same fallback order, with the lengths counted in code points.
        return EmojiDeleteHelper.deleteSurrounding(this, this.editText.getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
