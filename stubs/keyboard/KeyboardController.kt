// Stand-in for androidx.core's soft keyboard controller.
package keyboard

typealias KeyboardController = androidx.core.view.SoftwareKeyboardControllerCompat
