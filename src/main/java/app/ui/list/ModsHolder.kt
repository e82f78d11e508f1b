/*
 * Lets the name ModsHolder stand for the cross-promo adapter.
 */
package app.ui.list

typealias ModsHolder = ads.AdsAdapter
