/*
 * Compose lambda that holds the full state and callbacks of the symptom log screen. Each time it
 * is invoked, it passes them unchanged, together with the given Composer, to SymptomLogScreen.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.List;

public final class ScreenState implements Function2 {
	public final boolean isLoading;
	public final List items;
	public final boolean isEditMode;
	public final boolean isSaving;
	public final boolean hasChanges;
	public final boolean showDeleteDialog;
	public final boolean showDatePicker;
	public final boolean showTimePicker;
	public final ZonedDateTime dateTime;
	public final boolean isFutureDate;
	public final Transformer onIntensityChange;
	public final Function2 topBar;
	public final Function2 bottomBar;
	public final Transformer onNoteChange;
	public final Function0 onSave;
	public final Function0 onDelete;
	public final Function0 onBack;
	public final Function0 onAddSymptom;
	public final Function0 onConfirmDelete;
	public final Function0 onDismissDialog;
	public final Transformer onDateChange;
	public final LocalDate date;

	/**
	 * The trailing int is accepted but not stored. Arguments go into the fields in order, so
	 * callers must pass them in exactly this order. The many Function0, Transformer and boolean
	 * parameters share types, so a swapped pair would still compile.
	 */
	public ScreenState(boolean bl, List list, boolean bl2, boolean bl3, boolean bl4, boolean bl5, boolean bl6, boolean bl7, ZonedDateTime zonedDateTime, boolean bl8, Transformer function1, Function2 content, Function2 content2, Transformer function12, Function0 task, Function0 task2, Function0 task3, Function0 task4, Function0 task5, Function0 task6, Transformer function13, LocalDate localDate, int n) {
		this.isLoading = bl;
		this.items = list;
		this.isEditMode = bl2;
		this.isSaving = bl3;
		this.hasChanges = bl4;
		this.showDeleteDialog = bl5;
		this.showDatePicker = bl6;
		this.showTimePicker = bl7;
		this.dateTime = zonedDateTime;
		this.isFutureDate = bl8;
		this.onIntensityChange = function1;
		this.topBar = content;
		this.bottomBar = content2;
		this.onNoteChange = function12;
		this.onSave = task;
		this.onDelete = task2;
		this.onBack = task3;
		this.onAddSymptom = task4;
		this.onConfirmDelete = task5;
		this.onDismissDialog = task6;
		this.onDateChange = function13;
		this.date = localDate;
	}

	@Override
	public final Object invoke(Object object, Object n) {
		Composer composer = (Composer) object;
		((Integer) n).intValue();
		// Flags come from the constant 1, not from the value supplied by the caller, which is
		// unboxed and dropped.
		int flags = ChangedBits.interleaveBits(1);
		// Arguments must follow SymptomLogScreen's parameter order exactly, since many
		// neighbouring parameters share a type and a mix-up would not be caught when compiling.
		SymptomLogComposablesKt.SymptomLogScreen(this.isLoading, this.items, this.isEditMode, this.isSaving, this.hasChanges, this.showDeleteDialog, this.showDatePicker, this.showTimePicker, this.dateTime, this.isFutureDate, this.onIntensityChange, this.topBar, this.bottomBar, this.onNoteChange, this.onSave, this.onDelete, this.onBack, this.onAddSymptom, this.onConfirmDelete, this.onDismissDialog, this.onDateChange, this.date, composer, flags);
		return Unit.INSTANCE;
	}
}
