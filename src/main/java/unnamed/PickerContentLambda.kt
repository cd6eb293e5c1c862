/*
 * Forwards every argument unchanged and in the same order to PickerContent, adding no behaviour of
 * its own.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Nullable arguments such as colors, provider, callbacks and series pass through as null.
 */
@Composable
fun PickerContentLambda(label:String,onSelect:Function1<String, Unit>,modifier:Modifier,enabled:Boolean,colors:TextStyle2?,leadingIcon:SlotContent,trailingIcon:SlotContent,showDivider:Boolean,provider:Provider2<Long>?,shape:FieldShape,callbacks:SheetCallbacks?,selected:Boolean,index:Int,count:Int,series:SeriesFactory?,padding:FieldPadding): Unit { PickerContent(label,onSelect,modifier,enabled,colors,leadingIcon,trailingIcon,showDivider,provider,shape,callbacks,selected,index,count,series,padding) }
