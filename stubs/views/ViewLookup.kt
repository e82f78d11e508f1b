// Stand-in for the view-binding lookup helper under its second name.
package views

typealias ViewLookup = ViewUtils
