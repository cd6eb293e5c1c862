/*
 * Composes the Bluetooth screen for a fragment. Unless the change mask and composer.v() allow
 * skipping, it gets a BluetoothSyncViewModel through JB2.b from the ViewModelStoreOwner that d51.a
 * returns. It passes that model to fragment.Content, launches ConnectDeviceCoroutine and
 * NewDeviceCoroutine through EffectHandler.launch, and renders a button whose callback is a
 * BluetoothAction. Each effect and the action is read back from the composer, and is rebuilt and
 * stored again only when a check on the fragment or view model returns true or the value read is
 * identical to Composer.a.a. Every path returns zx2.a.
 */
package com.garvavia.bluetoothDevice.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.f
import unnamed.BluetoothAction
import unnamed.BluetoothSyncViewModel
import unnamed.ButtonComposable
import unnamed.EffectHandler
import unnamed.JB2
import unnamed.RU1
import unnamed.A
import unnamed.F
import unnamed.G
import unnamed.K
import unnamed.N
import androidx.compose.runtime.Composer
import unnamed.e
import unnamed.f
import unnamed.l
import unnamed.v
import unnamed.d51
import unnamed.jZ
import unnamed.zx2

internal class BluetoothScreenContent(val fragment: BluetoothFragment) : Function2<Any?, Any?, Any?> {

  override fun p(o: Any?, o1: Any?): Any {
    val composer = o as Composer
    // Only the low two bits matter for skipping: changed = 6 (binary 110) masks to 0b10, so a skip
    // is possible, while changed = 0 masks to 0 and always recomposes.
    val changed = (o1 as Number).toInt()
    // Skip the whole group when nothing changed since the last composition.
    if (changed and 0b11 != 0b10 || !composer.v()) {
      composer.e(1729797275)
      // A null owner ends composition with IllegalStateException before any view model is
      // requested.
      val viewModelStoreOwner = d51.a(composer)
          ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
      // An owner of type HasDefaultViewModelProviderFactory passes on its own extras; any other owner gets jZ.a.b.
      val extras: jZ = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.f()
      } else {
        jZ.a.b
      }
      val model = JB2.b(RU1.a(BluetoothSyncViewModel::class.java), viewModelStoreOwner, extras, composer)
      composer.K()
      val viewModel = model as BluetoothSyncViewModel
      fragment.Content(viewModel, composer, 0)
      val unit = zx2.a
      composer.N(2042368959)
      // Remembered effects are only recreated when the fragment or view model instance changes.
      val connectChanged = composer.l(fragment) or composer.l(viewModel)
      var connectEffect = composer.f()
      val empty = Composer.a.a
      if (connectChanged || connectEffect === empty) {
        connectEffect = ConnectDeviceCoroutine(fragment, viewModel, null)
        composer.G(connectEffect)
      }
      EffectHandler.launch(composer, unit, connectEffect as Function2<Any?, Any?, Any?>, composer, 2042371075)
      val newDeviceChanged = composer.l(fragment) or composer.l(viewModel)
      var newDeviceEffect = composer.f()
      if (newDeviceChanged || newDeviceEffect === empty) {
        newDeviceEffect = NewDeviceCoroutine(fragment, viewModel, null)
        composer.G(newDeviceEffect)
      }
      EffectHandler.launch(composer, unit, newDeviceEffect as Function2<Any?, Any?, Any?>, composer, 2042374370)
      val actionChanged = composer.l(viewModel) or composer.l(fragment)
      var action = composer.f()
      if (actionChanged || action === empty) {
        action = BluetoothAction(viewModel, fragment)
        composer.G(action)
      }
      val callback = action as Function0<Any?>
      composer.F()
      ButtonComposable.render(callback, null, null, null, null, composer, 0, 253)
    } else {
      composer.A()
    }
    return zx2.a
  }
}
