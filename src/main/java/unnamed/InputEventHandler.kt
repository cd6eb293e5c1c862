/*
 * Handles one callback whose behavior is picked by kind: kind 0 applies a chosen LocalDateTime to
 * a measurement edit view model, and any other kind turns a key event into typed text or an
 * editing command for the receiver. Printable key-down events become a one-character commit,
 * merging a pending dead-key accent with the next character. Other events go through three
 * modifier-key tables tried in order, and the first command found runs on a prepared selection. A
 * new value is published only when text or selection changed. Kind 0 returns Unit, other kinds a
 * Boolean consumed flag.
 */
package unnamed

import android.view.KeyCharacterMap
import android.view.KeyEvent
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

internal class InputEventHandler(
  count: Int,
  target: Any?,
  aClass: Class<*>?,
  methodName: String?,
  signature: String?,
  flags: Int,
  val kind: Int
) : FunctionReferenceImpl(count, target, aClass, methodName, signature, flags), (Any?) -> Any? {

  /**
   * Kind is fixed at construction, and each branch casts the receiver to a different type, so a
   * kind that does not match the receiver throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any? {
    return when (this.kind) {
        0 -> {
          val date = p1 as LocalDateTime
          val measurementEditViewModel = this.receiver as MeasurementEditViewModel2
          // Pairs the picked local date-time with the converter's zone; this must happen before
          // canSave() below so the save check sees the new date.
          measurementEditViewModel.selectedDate =
              ZonedDateTime.of(date, measurementEditViewModel.dateConverter.zoneId())
          val symptomsState = measurementEditViewModel.symptomsState()
          val value = measurementEditViewModel.symptomsState().value
          // Replaces the state value with a copy that keeps every other field and refreshes only
          // the save button flag and the shown date.
          symptomsState.value = value.copy(
              data = measurementEditViewModel.symptomsState().value.data.copy(
                  actionButtonEnabled = measurementEditViewModel.canSave(),
                  dateTime = measurementEditViewModel.selectedDate
              )
          )
          Unit
        }
        else -> {
          val keyEvent: KeyEvent = (p1 as yW0).a
          val itemListSubmitter = this.receiver as mq2
          // Only key-down events (action 0) with a non-control character commit text; every other
          // event, including key-up and keys whose character is 0 (a control code), goes to the
          // command path instead.
          val commitCommand: cO? =
              if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                val deadKeyCombiner = itemListSubmitter.i
                val unicodeChar = keyEvent.unicodeChar
                // A combining accent is stored and merged with the next typed character
                val codePoint: Int? =
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                      // An accent key only stores its accent, with the flag bit masked off, and
                      // commits nothing.
                      deadKeyCombiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                      null
                    } else {
                      val deadKey = deadKeyCombiner.a
                      if (deadKey != null) {
                        // The stored accent is cleared first, so it combines with one following
                        // character only.
                        deadKeyCombiner.a = null
                        val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                        var combined: Int? = deadChar
                        // getDeadChar gives 0 when accent and character do not combine; the plain
                        // character is then committed and the accent is dropped.
                        if (deadChar == 0) {
                          combined = null
                        }
                        if (combined == null) {
                          combined = unicodeChar
                        }
                        combined
                      } else {
                        unicodeChar
                      }
                    }
                if (codePoint != null) {
                  // appendCodePoint writes a supplementary code point as a surrogate pair, so the
                  // string may hold two chars.
                  cO(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                  null
                }
              } else {
                null
              }
          val selectionState = itemListSubmitter.f
          val isEnabled = itemListSubmitter.d
          var consumed = false
          if (commitCommand != null) {
            // Text is committed only while d is true, and a commit also clears selectionState.a;
            // when d is false the event is reported as not consumed.
            consumed = if (isEnabled) {
              itemListSubmitter.a(sy2.j(commitCommand))
              selectionState.a = null
              true
            } else {
              false
            }
          } else if (q50.s(AW0.f(keyEvent), 2)) {
            // In the first table, Shift+Alt is tested before Alt alone, so the Alt-only mappings
            // never take a Shift+Alt press.
            var command: wW0? =
                if (keyEvent.isShiftPressed && keyEvent.isAltPressed) {
                  val key = bf0.b(keyEvent.keyCode)
                  when {
                    uW0.a(key, sf1.i) -> wW0.SELECT_LINE_LEFT
                    uW0.a(key, sf1.j) -> wW0.SELECT_LINE_RIGHT
                    uW0.a(key, sf1.k) -> wW0.SELECT_HOME
                    uW0.a(key, sf1.l) -> wW0.SELECT_END
                    else -> null
                  }
                } else if (keyEvent.isAltPressed) {
                  val key = bf0.b(keyEvent.keyCode)
                  when {
                    uW0.a(key, sf1.i) -> wW0.LINE_LEFT
                    uW0.a(key, sf1.j) -> wW0.LINE_RIGHT
                    uW0.a(key, sf1.k) -> wW0.HOME
                    uW0.a(key, sf1.l) -> wW0.END
                    else -> null
                  }
                } else {
                  null
                }
            // The second table runs only when the first gave nothing. For example, Alt with sf1.s
            // misses the first table's four keys and maps here to DELETE_FROM_LINE_START.
            if (command == null) {
              command =
                  if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
                    val key = bf0.b(keyEvent.keyCode)
                    when {
                      uW0.a(key, sf1.i) -> wW0.SELECT_LEFT_WORD
                      uW0.a(key, sf1.j) -> wW0.SELECT_RIGHT_WORD
                      uW0.a(key, sf1.k) -> wW0.SELECT_PREV_PARAGRAPH
                      uW0.a(key, sf1.l) -> wW0.SELECT_NEXT_PARAGRAPH
                      else -> null
                    }
                  } else if (keyEvent.isCtrlPressed) {
                    val key = bf0.b(keyEvent.keyCode)
                    when {
                      uW0.a(key, sf1.i) -> wW0.LEFT_WORD
                      uW0.a(key, sf1.j) -> wW0.RIGHT_WORD
                      uW0.a(key, sf1.k) -> wW0.PREV_PARAGRAPH
                      uW0.a(key, sf1.l) -> wW0.NEXT_PARAGRAPH
                      uW0.a(key, sf1.c) -> wW0.DELETE_PREV_CHAR
                      uW0.a(key, sf1.t) -> wW0.DELETE_NEXT_WORD
                      uW0.a(key, sf1.s) -> wW0.DELETE_PREV_WORD
                      uW0.a(key, sf1.h) -> wW0.DESELECT
                      else -> null
                    }
                  } else if (keyEvent.isShiftPressed) {
                    val key = bf0.b(keyEvent.keyCode)
                    when {
                      uW0.a(key, sf1.o) -> wW0.SELECT_LINE_LEFT
                      uW0.a(key, sf1.p) -> wW0.SELECT_LINE_RIGHT
                      else -> null
                    }
                  } else if (keyEvent.isAltPressed) {
                    val key = bf0.b(keyEvent.keyCode)
                    when {
                      uW0.a(key, sf1.s) -> wW0.DELETE_FROM_LINE_START
                      uW0.a(key, sf1.t) -> wW0.DELETE_TO_LINE_END
                      else -> null
                    }
                  } else {
                    null
                  }
              if (command == null) {
                // Common key bindings used when no platform-specific binding matched
                var fallback: wW0? = null
                // With Ctrl+Shift this table maps only sf1.g, to REDO; with Ctrl alone the same
                // key gives UNDO.
                if (keyEvent.isCtrlPressed && keyEvent.isShiftPressed) {
                  if (uW0.a(bf0.b(keyEvent.keyCode), sf1.g)) {
                    fallback = wW0.REDO
                  }
                } else if (keyEvent.isCtrlPressed) {
                  // This branch reads the key through AW0.e rather than through bf0.b on the key
                  // code.
                  val key = AW0.e(keyEvent)
                  fallback = when {
                    uW0.a(key, sf1.b) || uW0.a(key, sf1.q) -> wW0.COPY
                    uW0.a(key, sf1.d) -> wW0.PASTE
                    uW0.a(key, sf1.f) -> wW0.CUT
                    uW0.a(key, sf1.a) -> wW0.SELECT_ALL
                    uW0.a(key, sf1.e) -> wW0.REDO
                    uW0.a(key, sf1.g) -> wW0.UNDO
                    else -> null
                  }
                } else if (!keyEvent.isCtrlPressed) {
                  // Alt is not checked here, so Shift+Alt with sf1.m misses both earlier tables
                  // and ends as SELECT_PAGE_UP.
                  if (keyEvent.isShiftPressed) {
                    val key = bf0.b(keyEvent.keyCode)
                    fallback = when {
                      uW0.a(key, sf1.i) -> wW0.SELECT_LEFT_CHAR
                      uW0.a(key, sf1.j) -> wW0.SELECT_RIGHT_CHAR
                      uW0.a(key, sf1.k) -> wW0.SELECT_UP
                      uW0.a(key, sf1.l) -> wW0.SELECT_DOWN
                      uW0.a(key, sf1.m) -> wW0.SELECT_PAGE_UP
                      uW0.a(key, sf1.n) -> wW0.SELECT_PAGE_DOWN
                      uW0.a(key, sf1.o) -> wW0.SELECT_LINE_START
                      uW0.a(key, sf1.p) -> wW0.SELECT_LINE_END
                      uW0.a(key, sf1.q) -> wW0.PASTE
                      else -> null
                    }
                  } else {
                    val key = bf0.b(keyEvent.keyCode)
                    fallback = when {
                      uW0.a(key, sf1.i) -> wW0.LEFT_CHAR
                      uW0.a(key, sf1.j) -> wW0.RIGHT_CHAR
                      uW0.a(key, sf1.k) -> wW0.UP
                      uW0.a(key, sf1.l) -> wW0.DOWN
                      uW0.a(key, sf1.m) -> wW0.PAGE_UP
                      uW0.a(key, sf1.n) -> wW0.PAGE_DOWN
                      uW0.a(key, sf1.o) -> wW0.LINE_START
                      uW0.a(key, sf1.p) -> wW0.LINE_END
                      uW0.a(key, sf1.r) -> wW0.NEW_LINE
                      uW0.a(key, sf1.s) -> wW0.DELETE_PREV_CHAR
                      uW0.a(key, sf1.t) -> wW0.DELETE_NEXT_CHAR
                      uW0.a(key, sf1.u) -> wW0.PASTE
                      uW0.a(key, sf1.v) -> wW0.CUT
                      uW0.a(key, sf1.w) -> wW0.COPY
                      uW0.a(key, sf1.x) -> wW0.TAB
                      else -> null
                    }
                  }
                }
                command = fallback
              }
            }
            // Commands that edit text need d to be true; commands with editsText false run either
            // way.
            if (command != null && (!command.editsText || isEnabled)) {
              val consumedRef = Ref.BooleanRef()
              // The ref starts true, and the event counts as consumed unless the ref is false
              // after the block runs.
              consumedRef.element = true
              val block = KeyCommandBlock(command, itemListSubmitter, consumedRef)
              val layoutResult = itemListSubmitter.a.d()
              val value = itemListSubmitter.c
              val offsetMapping = itemListSubmitter.g
              // The block works on a selection prepared from the current value, offset mapping,
              // layout result and selection state, not on the value itself.
              val preparedSelection: fr = rq2(value, offsetMapping, layoutResult, selectionState)
              val text = preparedSelection.g
              block.invoke(preparedSelection)
              // Publish a new value only when the selection or the text changed
              if (!Gr2.a(preparedSelection.f, value.b_3) || text != value.a_4) {
                val newValue = Mq2.a(value, text, preparedSelection.f, 4)
                itemListSubmitter.k.invoke(newValue)
              }
              val undoManager = itemListSubmitter.h
              // When an undo manager is present, its f flag is set after every executed command,
              // whether or not the value changed.
              if (undoManager != null) {
                undoManager.f = true
              }
              consumed = consumedRef.element
            }
          }
          // False when no command matched, when a text commit or an editing command arrives while
          // d is false, or when the ref ends false.
          consumed
        }
    }
  }
}
