/*
 * Finds emoji sequences in text by walking a code-point trie (TableRoot) and hands each match to
 * an EmojiMatchCallback, which acts on it and decides whether scanning continues. processEmoji
 * drives a MatchState through the trie, and hasGlyph can skip sequences the system font already
 * draws, caching that answer in the metadata's cacheGeneration bits. The constructor pre-marks
 * given code-point sequences with bit 4 through StringMatcher, and SpannableMatcher then skips
 * those when attaching CodepointSpans. handleEmojiDeletion removes a whole emoji span at the
 * cursor in one step.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;

import java.util.Set;

public final class EmojiProcessor {
    public final androidx.emoji2.text.c.d spanFactory;
    public final GlyphChecker glyphChecker;
    public final TableRoot emojiTrie;

        /**
         * Each set entry is scanned as its own text with a limit of one match and glyph checks
         * off; StringMatcher sets bit 4 only when that first match covers the whole entry.
         */
        public EmojiProcessor(TableRoot emojiTrie, androidx.emoji2.text.c.d spanFactory, GlyphChecker glyphChecker, Set<int[]> codePointSet) {
        this.spanFactory = spanFactory;
        this.emojiTrie = emojiTrie;
        this.glyphChecker = glyphChecker;
        if (!codePointSet.isEmpty()) {
            for (int[] codePoint : codePointSet) {
                String text = new String(codePoint, 0, codePoint.length);
                StringMatcher matcher = new StringMatcher(text);
                processEmoji(text, 0, text.length(), 1, true, matcher);
            }
        }
    }

        /**
         * Returns true only when it deleted a span; a modifier key, a missing or non-collapsed
         * selection, or no span at the cursor all give false.
         */
        public static boolean handleEmojiDeletion(Editable text, KeyEvent event, boolean forwardDelete) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        BaseEmojiSpan[] spans = text.getSpans(start, end, BaseEmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (BaseEmojiSpan span : spans) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                // A span is removed whole when forward delete sits at its start, backward delete
                // sits at its end, or the cursor is strictly inside. Example: span 3..5, cursor 5,
                // backspace deletes chars 3 to 5.
                if ((forwardDelete && spanStart == start) || ((!forwardDelete && spanEnd == start) || (start > spanStart && start < spanEnd))) {
                    text.delete(spanStart, spanEnd);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

        public final boolean hasGlyph(CharSequence sequence, int start, int end, CodepointTable emoji) {
        // The low two bits of cacheGeneration cache the answer (0 unchecked, 1 no glyph, 2 glyph
        // present) and bit 4 is preserved, so the Paint is consulted only on the first call for a
        // given metadata.
        if ((emoji.cacheGeneration & 3) == 0) {
            GlyphChecker glyphChecker = this.glyphChecker;
            ByteTable access = emoji.prepareAccessor();
            int __offset = access.fieldOffset(8);
            if (__offset != 0) {
                // The value is read but not used
                access.buffer.getShort(__offset + access.offset);
            }
            // The builder is per thread and cleared before use, so callers on different threads
            // never share its contents.
            ThreadLocal<StringBuilder> threadLocalBuilder = GlyphChecker.threadLocalBuilder;
            if (threadLocalBuilder.get() == null) {
                threadLocalBuilder.set(new StringBuilder());
            }
            StringBuilder builder = threadLocalBuilder.get();
            builder.setLength(0);
            while (start < end) {
                builder.append(sequence.charAt(start));
                start++;
            }
            Paint paint = glyphChecker.paint;
            String string = builder.toString();
            int paintState = PaintSupport.state;
            // Example: cacheGeneration 4 with paint.hasGlyph true stores 4 | 2 = 6, and later
            // calls return true without touching the Paint.
            emoji.cacheGeneration = (emoji.cacheGeneration & 4) | (paint.hasGlyph(string) ? 2 : 1);
        }
        return (emoji.cacheGeneration & 3) == 2;
    }

    /**
     * Scans [start, end) for up to maxEmojiCount matches, stopping early when onMatch returns
     * false; with allow false, sequences the font already draws are dropped and not counted. start
     * must index a character, since the first code point is read before any bound check. Example,
     * with a one-code-point emoji X whose metadata flag is set, on input aXb: a fails and start
     * moves to 1, X enters the trie, b has no child so [1,2) is reported, then b fails and the
     * scan ends.
     */
    public final <T> T processEmoji(CharSequence sequence, int start, int end, int maxEmojiCount, boolean allow, EmojiMatchCallback<T> callback) {
        MatchState matchState = new MatchState(this.emojiTrie.root);
        int codePoint = Character.codePointAt(sequence, start);
        boolean hasNext = true;
        int emojiCount = 0;
        outer:
        while (true) {
            // Each outer iteration begins a new attempt at the current position, and the reported
            // range starts here.
            int inputStartIndex = start;
            while (start < end && emojiCount < maxEmojiCount && hasNext) {
                SparseArray<TableRoot.TableNode> children = matchState.currentNode.children;
                TableRoot.TableNode child;
                if (children == null) {
                    child = null;
                }
                else {
                    child = children.get(codePoint);
                }
                // 1: no match, 2: continue matching, 3: match found
                int action;
                // state 1 means idle at the root; state 2 means inside a partial match.
                if (matchState.state != 2) {
                    if (child == null) {
                        matchState.reset();
                        action = 1;
                    }
                    else {
                        matchState.state = 2;
                        matchState.currentNode = child;
                        matchState.matchLength = 1;
                        action = 2;
                    }
                }
                else if (child != null) {
                    matchState.currentNode = child;
                    matchState.matchLength++;
                    action = 2;
                }
                else if (codePoint == 65038) {
                    matchState.reset();
                    action = 1;
                }
                else if (codePoint != 65039) {
                    TableRoot.TableNode currentNode = matchState.currentNode;
                    if (currentNode.table != null) {
                        // A single-code-point match counts only when hasEmojiPresentation holds;
                        // longer matches ending at a node with a table always count.
                        if (matchState.matchLength == 1) {
                            if (!matchState.hasEmojiPresentation()) {
                                matchState.reset();
                                action = 1;
                            }
                            else {
                                matchState.lastMatch = matchState.currentNode;
                                matchState.reset();
                                action = 3;
                            }
                        }
                        else {
                            matchState.lastMatch = currentNode;
                            matchState.reset();
                            action = 3;
                        }
                    }
                    else {
                        matchState.reset();
                        action = 1;
                    }
                }
                else {
                    action = 2;
                }
                matchState.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // start is not advanced on a match: the code point that ended it begins
                        // the next attempt.
                        if (!allow && hasGlyph(sequence, inputStartIndex, start, matchState.lastMatch.table)) {
                            continue outer;
                        }
                        hasNext = callback.onMatch(sequence, inputStartIndex, start, matchState.lastMatch.table);
                        emojiCount++;
                        continue outer;
                    }
                    // Consumes the code point (two chars for a surrogate pair) and reads the next
                    // one only while still in range.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(sequence, start);
                    }
                    continue;
                }
                // A failed attempt restarts one code point after where it began, not at the
                // current position, so a match starting inside the failed span can still be found.
                start = Character.charCount(Character.codePointAt(sequence, inputStartIndex)) + inputStartIndex;
                if (start < end) {
                    codePoint = Character.codePointAt(sequence, start);
                }
                continue outer;
            }
            // Input ran out, the limit was hit or the callback stopped; a match still open at a
            // node with a table is reported only in the first case and under the same presentation
            // and glyph rules, without counting.
            if (matchState.state == 2 && matchState.currentNode.table != null
                    && (matchState.matchLength > 1 || matchState.hasEmojiPresentation()) && emojiCount < maxEmojiCount && hasNext
                    && (allow || !hasGlyph(sequence, inputStartIndex, start, matchState.currentNode.table))) {
                callback.onMatch(sequence, inputStartIndex, start, matchState.currentNode.table);
            }
            return callback.getResult();
        }
    }

    /**
     * onMatch returns whether scanning should continue; getResult supplies the value processEmoji
     * returns.
     */
    public interface EmojiMatchCallback<T> {
         T getResult();

         boolean onMatch(CharSequence sequence, int metadataIndex, int replacementEnd, CodepointTable replacementTable);
    }


    /**
     * Per-scan cursor into the trie; reset returns it to the root but keeps lastMatch and
     * lastCodePoint.
     */
    public static final class MatchState {
        public final TableRoot.TableNode rootNode;
        public TableRoot.TableNode currentNode;
        public TableRoot.TableNode lastMatch;
        public int matchLength;
        public int state = 1;
        public int lastCodePoint;

        public MatchState(TableRoot.TableNode root) {
            this.rootNode = root;
            this.currentNode = root;
        }

        public final void reset() {
            this.state = 1;
            this.currentNode = this.rootNode;
            this.matchLength = 0;
        }

        /**
         * True when the current node's metadata has a nonzero byte at field slot 6, or when the
         * last consumed code point was 65039.
         */
        public final boolean hasEmojiPresentation() {
            ByteTable access = this.currentNode.table.prepareAccessor();
            int __offset = access.fieldOffset(6);
            if (__offset != 0 && access.buffer.get(__offset + access.offset) != 0) {
                return true;
            }
            return this.lastCodePoint == 65039;
        }
    }


    /**
     * Locates the match covering a character index; start and end stay -1 if no match covers it.
     */
    public static final class RangeMatcher implements EmojiMatchCallback {
        public final int index;
        public int end;
        public int start;

        public RangeMatcher(int index) {
            this.index = index;
            this.start = -1;
            this.end = -1;
        }

        @Override
        public final boolean onMatch(CharSequence charSequence, int replacementStart, int replacementEnd, CodepointTable replacementResId) {
            int i = this.index;
            if (replacementStart <= i && i < replacementEnd) {
                this.start = replacementStart;
                this.end = replacementEnd;
                return false;
            }
            // Scanning continues while matches end at or before index and stops at the first lying
            // past it. Example: index 4 and match [2,5) record 2 and 5; a first match [6,8) stops
            // with -1 kept.
            return replacementEnd <= i;
        }

        @Override
        public final Object getResult() {
            RangeMatcher result = this;
            return (Object) result;
        }
    }


    /**
     * Attaches a CodepointSpan over each match; with no wrapper passed in and no span set,
     * getResult returns null.
     */
    public static final class SpannableMatcher implements EmojiMatchCallback {
        public final androidx.emoji2.text.c.d factory;
        public SpannableWrapper spannable;

        public SpannableMatcher(SpannableWrapper spannable, androidx.emoji2.text.c.d factory) {
            this.spannable = spannable;
            this.factory = factory;
        }

        @Override
        public final boolean onMatch(CharSequence text, int start, int end, CodepointTable metadata) {
            // Bit 4 marks sequences registered through the constructor's set; they get no span but
            // scanning continues.
            if ((metadata.cacheGeneration & 4) > 0) {
                return true;
            }
            if (this.spannable == null) {
                // Non-spannable text is copied into a SpannableString, so spans land on the copy
                // rather than the caller's text.
                CharSequence seq = text instanceof Spannable ? text : new SpannableString(text);
                this.spannable = new SpannableWrapper((Spannable) seq);
            }
            androidx.emoji2.text.c.d dVar = this.factory;
            SpannableWrapper spannable = this.spannable;
            dVar.getClass();
            CodepointSpan span = new CodepointSpan(metadata);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays outside
            // the span.
            spannable.setSpan(span, start, end, 33);
            return true;
        }

        @Override
        public final Object getResult() {
            return this.spannable;
        }
    }


    public static final class StringMatcher implements EmojiMatchCallback {

        public final String text;

        public StringMatcher(String text) {
            this.text = text;
        }

        @Override
        public final boolean onMatch(CharSequence sequence, int start, int end, CodepointTable metadata) {
            if (TextUtils.equals(sequence.subSequence(start, end), this.text)) {

                // Sets bit 4 while keeping the cached glyph bits, then returns false to end the
                // scan.
                metadata.cacheGeneration = (metadata.cacheGeneration & 3) | 4;
                return false;
            }
            return true;
        }

        @Override
        public final Object getResult() {
            StringMatcher result = this;
            return (Object) result;
        }
    }
}
