/*
 * Composable lambda object: it captures every argument a date-time input screen needs and, when
 * invoked with a Composer, forwards them all to DateTimeInputComposables.DateTimeInputScreen and
 * returns Unit. The constructor only stores values; no work happens until invoke, which can run
 * any number of times with the same captured state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

public final class FormContentRenderer implements Function2 {
    public final String name;
    public final LocalDateTime startTime;
    public final int width;
    public final int height;
    public final List items;
    public final List entries;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final boolean selected;
    public final boolean focusable;
    public final boolean dismissible;
    public final boolean loading;
    public final boolean compact;
    public final boolean editable;
    public final String label;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function1 content;
    public final Function1 header;
    public final Function1 footer;
    public final Function0 leadingIcon;
    public final Function0 trailingIcon;
    public final Function0 onChange;
    public final Function0 onSubmit;
    public final LocalDate date;

    /**
     * Each value is stored as given, with no copying or null checks, so lists passed in remain the
     * caller's own list objects.
     */
    public FormContentRenderer(String name, LocalDateTime startTime, int width, int height, List items, List entries, boolean enabled, boolean visible, boolean expanded, boolean selected, boolean focusable, boolean dismissible, boolean loading, boolean compact, boolean editable, String label, Function0 onClick, Function0 onLongClick, Function0 onDismiss, Function1 content, Function1 header, Function1 footer, Function0 leadingIcon, Function0 trailingIcon, Function0 onChange, Function0 onSubmit, LocalDate date, int defaultFlags) {
        this.name = name;
        this.startTime = startTime;
        this.width = width;
        this.height = height;
        this.items = items;
        this.entries = entries;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.selected = selected;
        this.focusable = focusable;
        this.dismissible = dismissible;
        this.loading = loading;
        this.compact = compact;
        this.editable = editable;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.date = date;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags passed on are always ChangedBits.interleaveBits(1), whatever the caller sent.
        int updatedFlags = ChangedBits.interleaveBits(1);
        // Arguments are positional and many neighbours share a type (the nine booleans, the
        // Function0 callbacks), so reordering here would still compile but wire values to the
        // wrong parameters.
        DateTimeInputComposables.DateTimeInputScreen(this.name, this.startTime, this.width, this.height, this.items, this.entries, this.enabled, this.visible, this.expanded, this.selected, this.focusable, this.dismissible, this.loading, this.compact, this.editable, this.label, this.onClick, this.onLongClick, this.onDismiss, this.content, this.header, this.footer, this.leadingIcon, this.trailingIcon, this.onChange, this.onSubmit, this.date, currentComposer, updatedFlags);
        // Kotlin callers of a Function2 expect an object back; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
